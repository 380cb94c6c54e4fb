#!/usr/bin/env python3
"""Re-sorts not-in-build.txt into its three sections. Run from repo root after a build of 001_com."""
import os, subprocess
gen = set()
g = '001_com/target/generated-sources/annotations'
for r, _, fs in os.walk(g):
    for f in fs: gen.add(os.path.relpath(os.path.join(r, f), g))
fc = set(subprocess.run(['git', 'ls-tree', '-r', '--name-only', subprocess.run(['git','rev-list','--max-parents=0','HEAD'],capture_output=True,text=True).stdout.split()[-1]], capture_output=True, text=True).stdout.split())
lst = sorted(set(l.strip() for l in open('not-in-build.txt') if l.strip() and not l.startswith('#')))
lst = [p for p in lst if os.path.exists(p)]
twins = [p for p in lst if p in fc and p.split('/src/main/java/', 1)[1] in gen]
new = [p for p in lst if p not in fc]
rest = [p for p in lst if p in fc and p not in twins]
out = ["# Files that the build leaves out (paths from the repository's root). The list only shrinks.",
       "# 1. Classes that Dagger writes itself under the same name: the build takes Dagger's copy."] + twins + [
       "# 2. Files added since the first commit that wait for classes they use."] + new + [
       "# 3. First-commit files that do not compile yet (missing classes, members or resources)."] + rest
open('not-in-build.txt', 'w').write('\n'.join(out) + '\n')
print(len(twins), len(new), len(rest))
