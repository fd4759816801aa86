#!/usr/bin/env python3
"""Rewrites a copy of an AAR's res/ folder into what aapt v1 (framework-res of API 29) accepts."""
import os, re, shutil, sys

res = sys.argv[1]
for d in os.listdir(res):
    m = re.search(r'-v(\d+)', d)
    if m and int(m.group(1)) >= 30:
        shutil.rmtree(os.path.join(res, d))
macros = {}
for dirpath, _, files in os.walk(res):
    for f in files:
        if f.endswith('.xml'):
            for k, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(dirpath, f), encoding='utf-8').read()):
                macros[k] = v
for dirpath, _, files in os.walk(res):
    for f in files:
        if not f.endswith('.xml'):
            continue
        p = os.path.join(dirpath, f)
        s = t = open(p, encoding='utf-8').read()
        s = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', s)
        s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'(<attr) format="[^"]*" (name="android:[^"]+")', r'\1 \2', s)
        s = re.sub(r'(<attr name="android:[^"]+") format="[^"]*"', r'\1', s)
        s = s.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        s = re.sub(r'\s+android:lStar="[^"]*"', '', s)
        s = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', s)
        if os.path.basename(dirpath).startswith('layout'):
            s = re.sub(r'"@id/', '"@+id/', s)
        if s != t:
            open(p, 'w', encoding='utf-8').write(s)
