#!/usr/bin/env python3
"""Finds the files of a module that compile: kotlinc then javac, dropping failing files until both are clean.
usage: fixpoint.py MODULE  (run from repo root after `mvn generate-sources` in the module)
Reads/writes not-in-build.txt (root-relative paths)."""
import os, re, subprocess, sys, collections
root = os.getcwd(); mod = sys.argv[1]
prefix = f"{mod}/src/main/java/"
LIST = "not-in-build.txt"
excl = set(l.strip() for l in open(LIST) if l.strip() and not l.startswith('#'))
home = os.path.expanduser('~/.m2/repository')
cp = [l for l in open('/work/tools/libcp.txt').read().strip().split(':') if not l.endswith('.aar')]
cp += [f'{home}/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar',
       f'{root}/libs/target/libs-1.0.jar', f'{root}/stubs/target/classes']
kc = open('/work/tools/kc/cp.txt').read().strip()
gen = f'{mod}/target/build-src'
genfiles = []
for r, ds, fs in os.walk(gen):
    for f in fs:
        p = os.path.join(r, f)
        rel = os.path.relpath(p, gen)
        if not os.path.exists(prefix + rel):
            genfiles.append(p)  # R, R2
allfiles = []
for r, ds, fs in os.walk(prefix):
    for f in fs:
        if f.endswith(('.java', '.kt')):
            allfiles.append(os.path.join(r, f))
# declared classes and imports, for closure
decl = collections.defaultdict(list); imports = {}
PKG = re.compile(r'^\s*package\s+([\w.]+)', re.M); IMP = re.compile(r'^\s*import\s+(?:static\s+)?([\w.]+)', re.M)
for f in allfiles:
    t = open(f, encoding='utf-8', errors='replace').read()
    m = PKG.search(t); pkg = m.group(1) if m else ''
    base = os.path.basename(f).split('.')[0]
    decl[f].append(pkg + '.' + base)
    if f.endswith('.kt'):
        for n in re.findall(r'^(?:(?:public|internal|abstract|open|data|sealed|enum|annotation|inline|value|private)\s+)*(?:class|interface|object)\s+(\w+)', t, re.M):
            decl[f].append(pkg + '.' + n)
    imports[f] = set(IMP.findall(t))
byclass = collections.defaultdict(set)
for f, cs in decl.items():
    for c in cs: byclass[c].add(f)
importers = collections.defaultdict(set)
for f, ims in imports.items():
    for i in ims:
        # import a.b.C or a.b.C.Inner or static a.b.C.member
        parts = i.split('.')
        for k in range(len(parts), 1, -1):
            c = '.'.join(parts[:k])
            if c in byclass:
                importers[c].add(f); break

def close(bad):
    """add files that import a class declared only in excluded files"""
    todo = list(bad); out = set(bad)
    while todo:
        f = todo.pop()
        for c in decl[f]:
            if all(g in out or g in excl for g in byclass[c]):
                for u in importers[c]:
                    if u not in out and u not in excl:
                        out.add(u); todo.append(u)
    return out

def run(cmd, log):
    with open(log, 'w') as fh:
        return subprocess.run(cmd, stdout=fh, stderr=subprocess.STDOUT).returncode

os.makedirs('/tmp/fp', exist_ok=True)
rnd = 0
while True:
    rnd += 1
    inc = [f for f in allfiles if f not in excl]
    kts = [f for f in inc if f.endswith('.kt')]
    srcs = inc + genfiles
    if kts:
        open('/tmp/fp/kargs', 'w').write('\n'.join(['-d', '/tmp/fp/kout', '-jvm-target', '11', '-nowarn', '-no-stdlib', '-no-reflect',
            '-Xskip-metadata-version-check', '-language-version', '1.9', '-api-version', '1.9', '-Xnullability-annotations=@android.annotation:warn', '-classpath', ':'.join(cp)] + [os.path.abspath(s) for s in srcs]))
        subprocess.run(['rm', '-rf', '/tmp/fp/kout'])
        rc = run(['java', '-Xmx14g', '-Xss8m', '-cp', kc, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@/tmp/fp/kargs'], '/tmp/fp/klog')
        bad = set()
        for line in open('/tmp/fp/klog', errors='replace'):
            m = re.match(r'e: (?:file://)?(/[^:]+\.(?:kt|java)):\d+', line) or re.match(r'(\S+\.(?:kt|java)):\d+:\d+: error:', line)
            if m: bad.add(os.path.relpath(os.path.abspath(m.group(1)), root))
            m = re.match(r'\s+class ([\w.]+), unresolved supertypes', line)
            if m:
                for g in byclass.get(m.group(1), ()):
                    if g not in excl: bad.add(g)
        print(f'round {rnd} kotlin rc={rc} bad={len(bad)} included={len(inc)}', flush=True)
        if rc != 0 and not bad:
            print(open('/tmp/fp/klog').read()[-3000:]); sys.exit(1)
        if bad:
            excl |= close(bad); open(LIST, "w").write("\n".join(sorted(excl)) + "\n"); continue
    jv = [f for f in srcs if f.endswith('.java')]
    open('/tmp/fp/jargs', 'w').write('\n'.join(['-d', '/tmp/fp/jout', '-proc:none', '-encoding', 'UTF-8', '-nowarn', '-Xmaxerrs', '1000000',
        '--release', '17', '-classpath', ':'.join(cp + (['/tmp/fp/kout'] if kts else []))] + jv))
    subprocess.run(['rm', '-rf', '/tmp/fp/jout'])
    rc = run(['javac', '-J-Xmx14g', '-J-Xss8m', '@/tmp/fp/jargs'], '/tmp/fp/jlog')
    bad = set()
    for line in open('/tmp/fp/jlog', errors='replace'):
        m = re.match(r'(\S+\.java):\d+: error:', line)
        if m:
            p = os.path.relpath(m.group(1), root)
            if p.startswith(prefix): bad.add(p)
            else: print('error in generated file', line.strip())
    print(f'round {rnd} java rc={rc} bad={len(bad)}', flush=True)
    if rc != 0 and not bad:
        print(open('/tmp/fp/jlog').read()[-3000:]); sys.exit(1)
    if not bad: break
    excl |= close(bad)
    open(LIST, 'w').write('\n'.join(sorted(excl)) + '\n')
open(LIST, 'w').write('\n'.join(sorted(excl)) + '\n')
print('done; excluded', len([e for e in excl if e.startswith(prefix)]), 'of', len(allfiles))
