#!/usr/bin/env python3
# Rewrites an AAPT2-era res/ dir (AARs) so that Debian's aapt (v1) accepts it:
# <macro> inlined, <id name/> -> <item type="id"/>, fraction <dimen> -> <item type="dimen">,
# duplicate/format-carrying android: attrs in styleables, @id forward references -> @+id.
import os, re, sys, shutil
# usage: fixres.py <src res dir> <dst res dir>
src, dst = sys.argv[1], sys.argv[2]
shutil.rmtree(dst, ignore_errors=True)
shutil.copytree(src, dst)
macros = {}
vals = []
for root, _, files in os.walk(dst):
    for f in files:
        if f.endswith('.xml'):
            vals.append(os.path.join(root, f))
macro_re = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
for p in vals:
    s = open(p, encoding='utf-8').read()
    for m in macro_re.finditer(s):
        macros[m.group(1)] = m.group(2).strip()
def sub_macros(s):
    for _ in range(5):
        n = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
        if n == s: break
        s = n
    return s
for p in vals:
    s = open(p, encoding='utf-8').read()
    o = s
    s = macro_re.sub('', s)
    s = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    s = sub_macros(s)
    # aapt1 takes a fraction dimen only as <item type="dimen">
    s = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', s)
    # aapt1 refuses a format on a framework attr re-declared in a styleable
    s = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', s)
    s = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"', r'<attr name="\1"', s)
    # aapt1 wants an id declared (@+id) before a reference to it in the same file
    if os.sep + 'values' not in p:
        s = s.replace('"@id/', '"@+id/')
    # de-duplicate <attr name="..."/> inside each declare-styleable
    def dedupe(m):
        seen = set(); out = []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr\s+name="([^"]+)"', line)
            if a and line.strip().endswith('/>'):
                if a.group(1) in seen: continue
                seen.add(a.group(1))
            out.append(line)
        return '\n'.join(out)
    s = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe, s, flags=re.S)
    if s != o:
        open(p, 'w', encoding='utf-8').write(s)
