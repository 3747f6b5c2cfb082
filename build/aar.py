#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, generate-sources).

Maven copies every AAR the app uses (its own and the tests') into target/aar-files/. This script
  0. unpacks each into target/aars/<artifact>/ (classes.jar, libs/, res/, AndroidManifest.xml),
  1. merges the AARs' classes into target/aar-classes.jar (put on javac's and surefire's class path),
  2. copies each AAR's res/ into target/aar-res/, rewriting what Debian's aapt (v1) refuses,
  3. runs aapt over the app's res/ and the AARs' res/ (as overlays): R.java for the app and each
     library package, and the resource APK that Robolectric loads,
  4. writes com/android/tools/test_config.properties, where Robolectric finds the app's manifest,
     resource APK and assets.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
target = os.path.join(base, "target")
aars = os.path.join(target, "aars")
framework = "/usr/share/android-framework-res/framework-res.apk"
manifest = os.path.join(base, "src/main/AndroidManifest.xml")
app_res = os.path.join(base, "src/main/res")
app_assets = os.path.join(base, "src/main/assets")


def unpack():
    shutil.rmtree(aars, ignore_errors=True)
    files = os.path.join(target, "aar-files")
    for name in sorted(os.listdir(files)):
        with zipfile.ZipFile(os.path.join(files, name)) as z:
            z.extractall(os.path.join(aars, name[:-len(".aar")]),
                         [n for n in z.namelist() if n == "classes.jar" or n == "AndroidManifest.xml"
                          or n.startswith("libs/") or n.startswith("res/")])


def merge_classes():
    out = os.path.join(target, "aar-classes.jar")
    seen = set()
    with zipfile.ZipFile(out + ".tmp", "w", zipfile.ZIP_DEFLATED) as dst:
        for lib in sorted(os.listdir(aars)):
            jars = [os.path.join(aars, lib, "classes.jar")]
            libs = os.path.join(aars, lib, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
            for jar in jars:
                if not os.path.isfile(jar):
                    continue
                with zipfile.ZipFile(jar) as src:
                    for entry in src.infolist():
                        if entry.is_dir() or entry.filename in seen or entry.filename.startswith("META-INF/"):
                            continue
                        seen.add(entry.filename)
                        dst.writestr(entry, src.read(entry))
    os.replace(out + ".tmp", out)


def framework_attrs():
    dump = subprocess.run(["aapt", "dump", "resources", framework], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/([A-Za-z0-9_]+)", dump))


# Public ids of framework attributes that Debian's framework-res (API 29) lacks but the libraries'
# styleables name; after aapt they are put back into those styleables in R.java (android.R.attr values).
NEWER_FRAMEWORK_ATTRS = {"lStar": 0x01010647}
removed = set()


def rewrite_values(text, macros, known_attrs):
    # 1. <id name="x"/> and <id name="x">..</id> -> <item type="id" name="x"/>
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>[^<]*</id>', r'<item type="id" name="\1"/>', text)
    # 2. macros: removed here, their uses replaced by their values
    text = re.sub(r'<macro\s+name="[^"]+"\s*>.*?</macro>', "", text, flags=re.S)
    # 5. android: attributes in declare-styleable: no format; unknown ones removed
    def attr(m):
        name = m.group(1)
        if name not in known_attrs:
            if name in NEWER_FRAMEWORK_ATTRS:
                styleable = text.rfind("<declare-styleable", 0, m.start())
                removed.add((re.match(r'<declare-styleable\s+name="([^"]+)"', text[styleable:]).group(1), name))
            return ""
        return '<attr name="android:%s"/>' % name
    text = re.sub(r'<attr\s[^>]*?name="android:([A-Za-z0-9_]+)"[^>]*?/>', attr, text)
    text = re.sub(r'<attr\s[^>]*?name="android:([A-Za-z0-9_]+)"[^>]*?>\s*</attr>', attr, text)
    # 6. percentage dimens are fractions
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([0-9.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    return replace_macros(text, macros)


def replace_macros(text, macros):
    for _ in range(10):
        new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    return text


def gather_res():
    out = os.path.join(target, "aar-res")
    shutil.rmtree(out, ignore_errors=True)
    macros = {}
    for lib in sorted(os.listdir(aars)):
        res = os.path.join(aars, lib, "res")
        if not os.path.isdir(res):
            continue
        for folder in os.listdir(res):
            if folder.startswith("values"):
                for f in os.listdir(os.path.join(res, folder)):
                    t = open(os.path.join(res, folder, f), encoding="utf-8").read()
                    for name, value in re.findall(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', t, re.S):
                        macros[name] = value.strip()
    known = framework_attrs()
    dirs = []
    packages = []
    for lib in sorted(os.listdir(aars)):
        m = os.path.join(aars, lib, "AndroidManifest.xml")
        if os.path.isfile(m):
            pkg = re.search(r'package="([^"]+)"', open(m, encoding="utf-8").read())
            if pkg and pkg.group(1) not in packages:
                packages.append(pkg.group(1))
        res = os.path.join(aars, lib, "res")
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        dst = os.path.join(out, lib)
        for folder in os.listdir(res):
            # 3. folders for API 30 and later are dropped
            v = re.search(r"-v(\d+)$", folder)
            if v and int(v.group(1)) >= 30:
                continue
            os.makedirs(os.path.join(dst, folder), exist_ok=True)
            for f in os.listdir(os.path.join(res, folder)):
                src = os.path.join(res, folder, f)
                target_file = os.path.join(dst, folder, f)
                if not f.endswith(".xml"):
                    shutil.copyfile(src, target_file)
                    continue
                t = open(src, encoding="utf-8").read()
                if folder.startswith("values"):
                    t = rewrite_values(t, macros, known)
                else:
                    # 4. ids named before they are declared
                    t = re.sub(r'"@id/', '"@+id/', t)
                    t = replace_macros(t, macros)
                open(target_file, "w", encoding="utf-8").write(t)
        dirs.append(dst)
    return dirs, packages


def run_aapt(dirs, packages):
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-S", app_res]
    for d in dirs:
        cmd += ["-S", d]
    if os.path.isdir(app_assets):
        cmd += ["-A", app_assets]
    cmd += ["-I", framework, "-J", gen, "-F", apk, "--extra-packages", ":".join(packages)]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt failed")
    return apk


def restore_newer_attrs():
    """Puts each removed framework attribute back into its styleable in every R.java (ids sorted, indices renumbered)."""
    gen = os.path.join(target, "generated-sources", "r")
    for root, _, files in os.walk(gen):
        for f in files:
            path = os.path.join(root, f)
            t = open(path, encoding="utf-8").read()
            for styleable, name in sorted(removed):
                m = re.search(r"(public static final int\[\] %s = \{)([^}]*)(\};)" % styleable, t)
                if not m:
                    continue
                ids = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", m.group(2))]
                new_id = NEWER_FRAMEWORK_ATTRS[name]
                pos = sorted(ids + [new_id]).index(new_id)
                ids.insert(pos, new_id)
                t = t[:m.start(2)] + "\n            " + ", ".join("0x%08x" % i for i in ids) + "\n        " + t[m.end(2):]
                def shift(c):
                    i = int(c.group(2))
                    return "%s%d;" % (c.group(1), i + 1 if i >= pos else i)
                t = re.sub(r"(public static final int %s_[A-Za-z0-9_]+ = )(\d+);" % styleable, shift, t)
                t = t.replace("public static final int[] %s = {" % styleable,
                              "public static final int %s_android_%s = %d;\n        public static final int[] %s = {"
                              % (styleable, name, pos, styleable), 1)
            open(path, "w", encoding="utf-8").write(t)


def write_test_config(apk):
    d = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_merged_assets=%s\n" % app_assets)
        f.write("android_custom_package=ba.bhtelecom.mojbhtelecom\n")


unpack()
merge_classes()
dirs, packages = gather_res()
apk = run_aapt(dirs, packages)
restore_newer_attrs()
write_test_config(apk)
