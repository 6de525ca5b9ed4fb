#!/usr/bin/env python3
"""Writes an R.java for every AAR package, holding only the symbols listed in that AAR's R.txt,
with the ids the app's link gave them (the full R.txt from aapt/aapt2 --output-text-symbols).
Much smaller than aapt's --extra-packages (a full copy of the app's R per package), so javac is fast.
usage: gen-library-r.py <full R.txt> <aars dir> <gen dir> <app package>"""
import os, sys, glob, re, collections
full_txt, aars, gen, app_pkg = sys.argv[1:5]
values = {}
for line in open(full_txt):
    parts = line.split(' ', 3)
    if len(parts) == 4:
        values[(parts[1], parts[2])] = (parts[0], parts[3].strip())
by_pkg = collections.defaultdict(set)
for d in glob.glob(os.path.join(aars, '*', 'x')):
    man = os.path.join(d, 'AndroidManifest.xml')
    rtxt = os.path.join(d, 'R.txt')
    if not (os.path.exists(man) and os.path.exists(rtxt)):
        continue
    m = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read())
    if not m or m.group(1) == app_pkg:
        continue
    for line in open(rtxt):
        parts = line.split(' ', 3)
        if len(parts) >= 3 and (parts[1], parts[2]) in values:
            by_pkg[m.group(1)].add((parts[1], parts[2]))
for pkg, syms in by_pkg.items():
    classes = collections.defaultdict(list)
    for cls, name in sorted(syms):
        typ, val = values[(cls, name)]
        if typ == 'int[]':
            classes[cls].append('    public static final int[] %s = %s;' % (name, val))
        else:
            classes[cls].append('    public static final int %s = %s;' % (name, val))
    out = os.path.join(gen, *pkg.split('.'))
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, 'R.java'), 'w') as f:
        f.write('/* generated from R.txt of the AAR */\npackage %s;\n\npublic final class R {\n' % pkg)
        for cls in sorted(classes):
            f.write('  public static final class %s {\n%s\n  }\n' % (cls, '\n'.join(classes[cls])))
        f.write('}\n')
print('gen-library-r: %d library R classes' % len(by_pkg))
