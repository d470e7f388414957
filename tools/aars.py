#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

Maven can neither resolve AAR dependencies transitively nor unpack them, so this script:
1. merges each AAR's classes (and its bundled jars) into target/classes;
2. compiles src/main/res, src/main/assets and every AAR's res with Debian's aapt into
   target/resources.apk, writing the app's R.java into the manifest package;
3. writes one R class per AAR package, with that AAR's symbols and the app's values, and compiles
   all R classes into target/classes;
4. points Robolectric at the manifest and the resources apk (test_config.properties).
"""
import os, re, shutil, subprocess, sys, zipfile

target = os.path.abspath(sys.argv[1])
base = os.path.abspath(sys.argv[2]) if len(sys.argv) > 2 else os.path.dirname(target)
aars_dir = os.path.join(target, "aars")
work = os.path.join(target, "aar-res")
classes = os.path.join(target, "classes")
r_dir = os.path.join(target, "r")
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")


def aar_order():
    """AARs in the order pom.xml names them: dependents before their dependencies."""
    pom = open(os.path.join(base, "pom.xml"), encoding="utf-8").read()
    items = re.findall(r"<artifactId>([^<]+)</artifactId><version>([^<]+)</version><type>aar</type>", pom)
    return ["%s-%s.aar" % item for item in items]


def merge_jar(data):
    with zipfile.ZipFile(data) as jar:
        for name in jar.namelist():
            if name.endswith("/") or name.startswith("META-INF/") or name.endswith("module-info.class"):
                continue
            out = os.path.join(classes, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(jar.read(name))


def fix_res(src, dst):
    """The three edits that let Debian's aapt (v1) read the AARs' resources."""
    shutil.copytree(src, dst)
    for folder in os.listdir(dst):
        for name in os.listdir(os.path.join(dst, folder)):
            path = os.path.join(dst, folder, name)
            if not name.endswith(".xml"):
                continue
            text = open(path, encoding="utf-8").read()
            fixed = text
            if folder.startswith("values"):
                fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', fixed)
            if folder.startswith("layout"):
                fixed = fixed.replace('"@id/', '"@+id/')
                fixed = re.sub(r'\s+app:barrierMargin="[^"]*"', "", fixed)
            if fixed != text:
                open(path, "w", encoding="utf-8").write(fixed)


def read_symbols(path):
    symbols = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(" ", 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(package, names, values):
    types = {}
    for kind, rtype, name in names:
        if (rtype, name) in values:
            types.setdefault(rtype, []).append((values[(rtype, name)], name))
    if not types:
        return
    lines = ["package %s;" % package, "", "public final class R {"]
    for rtype, fields in sorted(types.items()):
        lines.append("  public static final class %s {" % rtype)
        for (kind, value), name in fields:
            if kind == "int[]":
                lines.append("    public static final int[] %s = %s;" % (name, value))
            else:
                lines.append("    public static final int %s = %s;" % (name, value))
        lines.append("  }")
    lines.append("}")
    out = os.path.join(r_dir, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    open(out, "w", encoding="utf-8").write("\n".join(lines) + "\n")


def main():
    shutil.rmtree(work, ignore_errors=True)
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(work)
    os.makedirs(classes, exist_ok=True)
    libraries = []
    for i, aar in enumerate(aar_order()):
        with zipfile.ZipFile(os.path.join(aars_dir, aar)) as z:
            unpacked = os.path.join(work, "%02d-%s" % (i, aar[:-4]))
            z.extractall(unpacked)
        if os.path.exists(os.path.join(unpacked, "classes.jar")):
            merge_jar(os.path.join(unpacked, "classes.jar"))
        libs = os.path.join(unpacked, "libs")
        for jar in sorted(os.listdir(libs)) if os.path.isdir(libs) else []:
            if jar.endswith(".jar"):
                merge_jar(os.path.join(libs, jar))
        res = os.path.join(unpacked, "res")
        if os.path.isdir(res) and os.listdir(res):
            fix_res(res, os.path.join(unpacked, "res-fixed"))
        package = re.search(r'package="([^"]+)"', open(os.path.join(unpacked, "AndroidManifest.xml"),
                                                        encoding="utf-8").read()).group(1)
        libraries.append((unpacked, package))

    symbols_dir = os.path.join(target, "aapt")
    os.makedirs(symbols_dir, exist_ok=True)
    os.makedirs(r_dir, exist_ok=True)
    apk = os.path.join(target, "resources.apk")
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", manifest, "-A", os.path.join(base, "src", "main", "assets"),
               "-I", "/usr/share/android-framework-res/framework-res.apk",
               "-S", os.path.join(base, "src", "main", "res")]
    for unpacked, _ in libraries:
        if os.path.isdir(os.path.join(unpacked, "res-fixed")):
            command += ["-S", os.path.join(unpacked, "res-fixed")]
    command += ["-J", r_dir, "--output-text-symbols", symbols_dir, "-F", apk]
    subprocess.run(command, check=True)

    values = read_symbols(os.path.join(symbols_dir, "R.txt"))
    names = {}
    for unpacked, package in libraries:
        r_txt = os.path.join(unpacked, "R.txt")
        if os.path.exists(r_txt):
            names.setdefault(package, set()).update(
                (kind, rtype, name) for (rtype, name), (kind, _) in read_symbols(r_txt).items())
    for package, package_names in names.items():
        write_r(package, sorted(package_names), values)
    # Compiled here rather than as a source root: kotlinc then sees R only as classes.
    sources = [os.path.join(d, f) for d, _, files in os.walk(r_dir) for f in files]
    subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-d", classes] + sources, check=True)

    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (manifest, apk, re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)))


main()
