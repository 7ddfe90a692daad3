#!/usr/bin/env python3
"""Build step (generate-sources): unpacks the AAR dependencies and makes R with Debian's aapt.

- each AAR's classes.jar and libs/*.jar go into target/classes (test AARs into target/test-classes);
  Java 7 class files are marked Java 6 so the JVM's old verifier takes those without stack maps;
- each AAR's res/ is copied with the three things aapt v1 refuses rewritten, then aapt makes R for the
  app and every library package, and the resource apk that Robolectric reads (test_config.properties).
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1])
target = os.path.abspath(sys.argv[2])
aars = os.path.join(target, 'aars')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PLACEHOLDER = 'lStarCompatPlaceholder'


def unpack_classes(jar_bytes, out_dir):
    import io
    with zipfile.ZipFile(io.BytesIO(jar_bytes)) as jar:
        for entry in jar.infolist():
            name = entry.filename
            if entry.is_dir() or name.startswith('META-INF/') or name.endswith('module-info.class'):
                continue
            data = jar.read(entry)
            if name.endswith('.class') and data[6:8] == b'\x00\x33':
                data = data[:6] + b'\x00\x32' + data[8:]
            path = os.path.join(out_dir, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'wb') as f:
                f.write(data)


def fix_styleable(match):
    seen, out = set(), []
    body = match.group(2)
    pos = 0
    for attr in re.finditer(r'<attr\b([^>]*?)(?:/>|>.*?</attr>)', body, re.S):
        out.append(body[pos:attr.start()])
        pos = attr.end()
        name = re.search(r'name="([^"]+)"', attr.group(1)).group(1)
        if name in seen:
            continue
        seen.add(name)
        text = attr.group(0)
        if name == 'android:lStar':
            text = '<attr name="%s" format="float"/>' % PLACEHOLDER
        elif name.startswith('android:'):
            text = re.sub(r'\s+format="[^"]*"', '', text)
        out.append(text)
    out.append(body[pos:])
    return match.group(1) + ''.join(out) + match.group(3)


def rewrite_res(src, dst):
    shutil.copytree(src, dst)
    for path in glob.glob(os.path.join(dst, 'values*', '*.xml')):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        new = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        new = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', fix_styleable, new, flags=re.S)
        if new != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(new)


def main():
    stamp = os.path.join(aars, 'unpacked.stamp')
    listing = '\n'.join(sorted(glob.glob(os.path.join(aars, '*', '*.aar'))))
    res_dirs, packages = [], []
    fresh = not (os.path.exists(stamp) and open(stamp).read() == listing)
    for scope, out_dir in (('main', os.path.join(target, 'classes')), ('test', os.path.join(target, 'test-classes'))):
        for aar in sorted(glob.glob(os.path.join(aars, scope, '*.aar'))):
            name = os.path.basename(aar)[:-4]
            with zipfile.ZipFile(aar) as z:
                names = z.namelist()
                if fresh:
                    for entry in names:
                        if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                            unpack_classes(z.read(entry), out_dir)
                if scope != 'main':
                    continue
                manifest = z.read('AndroidManifest.xml').decode('utf-8') if 'AndroidManifest.xml' in names else ''
                rtxt = z.read('R.txt').decode('utf-8') if 'R.txt' in names else ''
                res_dst = os.path.join(aars, 'res', name)
                if any(n.startswith('res/') and not n.endswith('/') for n in names):
                    if fresh or not os.path.isdir(res_dst):
                        shutil.rmtree(res_dst, ignore_errors=True)
                        tmp = os.path.join(aars, 'tmp', name)
                        shutil.rmtree(tmp, ignore_errors=True)
                        for entry in names:
                            if entry.startswith('res/') and not entry.endswith('/'):
                                z.extract(entry, tmp)
                        rewrite_res(os.path.join(tmp, 'res'), res_dst)
                        shutil.rmtree(tmp)
                    res_dirs.append(res_dst)
                m = re.search(r'package="([^"]+)"', manifest)
                if m and rtxt.strip():
                    packages.append(m.group(1))
    with open(stamp, 'w') as f:
        f.write(listing)

    r_dir = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    apk = os.path.join(target, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(base, 'src/main/AndroidManifest.xml'), '-S', os.path.join(base, 'src/main/res')]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(base, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '-J', r_dir, '-F', apk, '--extra-packages', ':'.join(sorted(set(packages)))]
    subprocess.run(cmd, check=True)
    for r_java in glob.glob(os.path.join(r_dir, '**', 'R.java'), recursive=True):
        with open(r_java, encoding='utf-8') as f:
            text = f.read()
        text = re.sub(r'_%s(\s*=)' % PLACEHOLDER, r'_android_lStar\1', text)
        with open(r_java, 'w', encoding='utf-8') as f:
            f.write(text)

    config = os.path.join(target, 'robolectric-config', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.galvilio.passport\n'
                % (os.path.join(base, 'src/main/AndroidManifest.xml'), apk))


main()
