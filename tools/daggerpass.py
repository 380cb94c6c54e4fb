#!/usr/bin/env python3
"""Runs the real Maven compile of 001_com (Dagger on) and drops files it rejects; then fixpoint again. Run from repo root."""
import os, re, subprocess, sys
root = os.getcwd(); LIST = 'not-in-build.txt'; prefix = '001_com/src/main/java/'
bs = os.path.join(root, '001_com/target/build-src/')
for it in range(8):
    with open('/tmp/dp.log', 'w') as fh:
        rc = subprocess.run(['mvn', '-B', '-o', '-pl', '001_com', '-am', 'compile'], stdout=fh, stderr=subprocess.STDOUT).returncode
    print('mvn rc', rc, flush=True)
    if rc == 0: break
    excl = set(l.strip() for l in open(LIST) if l.strip())
    bad = set()
    for line in open('/tmp/dp.log', errors='replace'):
        if not line.startswith('[ERROR]'): continue
        m = re.search(r'Attempt to recreate a file for type ([\w.$]+)', line)
        if m:
            p = prefix + m.group(1).rstrip('.').replace('.', '/') + '.java'
            if os.path.exists(p): bad.add(p); continue
        m = re.search(r'(?:file://)?' + re.escape(bs) + r'(\S+?\.(?:java|kt))', line)
        if m:
            p = prefix + m.group(1)
            if os.path.exists(p): bad.add(p)
    new = bad - excl
    print('dropping', len(new), sorted(new)[:30], flush=True)
    if not new:
        print(open('/tmp/dp.log').read()[-4000:]); sys.exit(1)
    open(LIST, 'w').write('\n'.join(sorted(excl | new)) + '\n')
    subprocess.run(['python3', os.path.join(os.path.dirname(os.path.abspath(__file__)), 'fixpoint.py'), '001_com'])
