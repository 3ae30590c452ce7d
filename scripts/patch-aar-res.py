#!/usr/bin/env python3
"""Makes copies of AAR res/ dirs digestible for Debian's aapt 1 (Android 10) with framework-res.apk API 29.

usage: patch-aar-res.py <framework-res.apk> <compat-res-dir> <res-dir>...

  * drops resource dirs qualified -v30 and above (they use API 30+ framework attributes/resources);
  * <id name="x"/>                      -> <item type="id" name="x"/>   (aapt 1 only knows the latter);
  * <attr format=".." name="android:x"> -> <attr name="android:x">      (aapt 1: "already been defined");
  * a styleable's <attr name="android:x"/> whose attr framework 29 lacks (lStar, ...) becomes
    <attr name="android_x"/>, declared once in <compat-res-dir>/values/attrs.xml: the R field
    Styleable_android_x that library bytecode reads still exists (its value simply never appears);
  * "@id/x" in XML files becomes "@+id/x" (aapt 1 rejects a forward reference to an id);
  * <item name="android:x"> in styles and android:x="..." XML attributes for such attrs are removed.
"""
import os, re, shutil, subprocess, sys

fw_apk, compat_dir, res_dirs = sys.argv[1], sys.argv[2], sys.argv[3:]

dump = subprocess.run(['aapt', 'dump', 'resources', fw_apk], capture_output=True, text=True).stdout
fw_attrs = set(re.findall(r'spec resource 0x0101[0-9a-f]{4} android:attr/(\w+):', dump))
if len(fw_attrs) < 1000:
    sys.exit(f'could not read the attrs of {fw_apk}')

HIGH_API = re.compile(r'-v(3\d|[4-9]\d)(-|$)')
missing = set()

def unknown(name):
    return name not in fw_attrs

for res in res_dirs:
    for d in sorted(os.listdir(res)):
        if HIGH_API.search(d):
            shutil.rmtree(os.path.join(res, d))
    for root, _, files in os.walk(res):
        for f in files:
            if not f.endswith('.xml'):
                continue
            path = os.path.join(root, f)
            text = open(path, encoding='utf-8').read()
            orig = text
            if os.path.basename(root).startswith('values'):
                text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:\w+)"', r'<attr name="\1"', text)
                text = re.sub(r'<attr\s+name="(android:\w+)"\s+format="[^"]*"', r'<attr name="\1"', text)

                def styleable_attr(m):
                    n = m.group(1)
                    if unknown(n):
                        missing.add(n)
                        return f'<attr name="android_{n}"/>'
                    return m.group(0)
                text = re.sub(r'<attr\s+name="android:(\w+)"\s*/>', styleable_attr, text)

                def style_item(m):
                    return '' if unknown(m.group(1)) else m.group(0)
                text = re.sub(r'<item\s+name="android:(\w+)"\s*>.*?</item>', style_item, text, flags=re.S)
                text = re.sub(r'<item\s+name="android:(\w+)"\s*/>', style_item, text)
            else:
                def xml_attr(m):
                    return '' if unknown(m.group(1)) else m.group(0)
                text = re.sub(r'\s+android:(\w+)="[^"]*"', xml_attr, text)
                text = text.replace('"@id/', '"@+id/')  # aapt 1 wants an id declared before it is referenced
            if text != orig:
                open(path, 'w', encoding='utf-8').write(text)

os.makedirs(os.path.join(compat_dir, 'values'), exist_ok=True)
with open(os.path.join(compat_dir, 'values', 'attrs.xml'), 'w') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for n in sorted(missing):
        out.write(f'    <!-- stands in for android:{n}, which framework-res 29 lacks -->\n')
        out.write(f'    <attr name="android_{n}" format="reference|string|color|dimension|float|integer|boolean"/>\n')
    out.write('</resources>\n')
print('patch-aar-res: android attrs unknown to framework-res 29:', ' '.join(sorted(missing)) or 'none')
