#!/usr/bin/env python3
"""Writes one small R class per library package: the symbols of that AAR's R.txt with the merged ids."""
import os, re, sys

merged_txt, out, aars = sys.argv[1], sys.argv[2], sys.argv[3:]
merged = {}
for line in open(merged_txt):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    merged[(typ, name)] = (kind, value)
packages = {}
for aar in aars:
    rtxt, manifest = os.path.join(aar, 'R.txt'), os.path.join(aar, 'AndroidManifest.xml')
    if not (os.path.exists(rtxt) and os.path.exists(manifest)):
        continue
    pkg = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
    if pkg == 'com.caldavio.citypackage':
        continue
    keys = packages.setdefault(pkg, set())
    for line in open(rtxt):
        parts = line.split(' ', 3)
        if len(parts) == 4 and (parts[1], parts[2]) in merged:
            keys.add((parts[1], parts[2]))
for pkg, keys in packages.items():
    types = {}
    for typ, name in sorted(keys):
        kind, value = merged[(typ, name)]
        jtype = 'int[]' if kind == 'int[]' else 'int'
        types.setdefault(typ, []).append('    public static final %s %s = %s;' % (jtype, name, value.strip()))
    body = ''.join('  public static final class %s {\n%s\n  }\n' % (t, '\n'.join(v)) for t, v in sorted(types.items()))
    path = os.path.join(out, *pkg.split('.'))
    os.makedirs(path, exist_ok=True)
    open(os.path.join(path, 'R.java'), 'w').write('package %s;\n\npublic final class R {\n%s}\n' % (pkg, body))
