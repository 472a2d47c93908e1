#!/usr/bin/env python3
"""The Android steps of the Maven build, run from the project root in generate-sources:
unpacks the AARs (classes onto the class path, res for aapt), generates the binding classes,
links the resources with Debian's aapt, writes the libraries' R classes, copies the sources that
are in the build (left-out.txt names the rest) and points Robolectric at the linked resources."""
import os, re, shutil, subprocess, sys, zipfile

T = "target"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGES = ["com.cydelia.jushangtou", "com.example.advertisinglibrary"]
SKIP = re.compile(r"^(META-INF/(MANIFEST\.MF|.*\.(SF|RSA|DSA))|META-INF/versions/.*|module-info\.class)$")


def unpack_aars():
    """Once per AAR: its jars go into target/classes, its res is rewritten for aapt v1."""
    dirs = []
    for f in sorted(os.listdir(f"{T}/aar-files")):
        d = f"{T}/aar/{f[:-4]}"
        dirs.append(d)
        if os.path.isdir(d):
            continue
        with zipfile.ZipFile(f"{T}/aar-files/{f}") as z:
            z.extractall(d)
        jars = [f"{d}/classes.jar"]
        if os.path.isdir(f"{d}/libs"):
            jars += [f"{d}/libs/{j}" for j in sorted(os.listdir(f"{d}/libs"))]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for n in z.namelist():
                        if not SKIP.match(n) and not os.path.exists(f"{T}/classes/{n}"):
                            z.extract(n, f"{T}/classes")
        if os.path.isdir(f"{d}/res"):
            fix_res(f"{d}/res")
    return dirs


def fix_res(res):
    """aapt v1 predates some aapt2 forms (BUILD.md section 3, rewrites 1-3)."""
    for root, _, files in os.walk(res):
        for f in files:
            if not f.endswith(".xml"):
                continue
            p = os.path.join(root, f)
            s = t = open(p, encoding="utf-8").read()
            if "/values" in root:
                t = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', t)
                t = re.sub(r"<id name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', t)
                t = re.sub(r"(<attr[^>]*name=\"android:[^\"]+\")\s+format=\"[^\"]+\"", r"\1", t)
                t = re.sub(r"<attr format=\"[^\"]+\" (name=\"android:[^\"]+\")", r"<attr \1", t)
            else:
                t = re.sub(r"\"@id/", "\"@+id/", t)
            if t != s:
                open(p, "w", encoding="utf-8").write(t)


def link(aar_dirs):
    subprocess.run([sys.executable, "build-tools/databinding.py", "src/main/res", f"{T}/res-processed",
                    f"{T}/generated-sources/databinding", "src/main/java", "stubs/java"], check=True)
    shutil.rmtree(f"{T}/generated-sources/r", ignore_errors=True)
    os.makedirs(f"{T}/generated-sources/r")
    os.makedirs(f"{T}/aapt-symbols", exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
           "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-S", f"{T}/res-processed"]
    for d in aar_dirs:
        if os.path.isdir(f"{d}/res"):
            cmd += ["-S", f"{d}/res"]
    if os.path.isdir("src/main/assets"):
        cmd += ["-A", "src/main/assets"]
    cmd += ["--extra-packages", ":".join(APP_PACKAGES[1:]), "-J", f"{T}/generated-sources/r",
            "--output-text-symbols", f"{T}/aapt-symbols", "-F", f"{T}/resources.ap_"]
    subprocess.run(cmd, check=True)
    library_r(aar_dirs)


def library_r(aar_dirs):
    """Slim R classes for the libraries: their own symbols with the ids of the app's link."""
    ids = {}
    for line in open(f"{T}/aapt-symbols/R.txt"):
        kind, typ, name, value = line.rstrip("\n").split(" ", 3)
        ids[(typ, name)] = (kind, value)
    done = set(APP_PACKAGES)
    for d in aar_dirs:
        if not os.path.exists(f"{d}/R.txt") or not os.path.exists(f"{d}/AndroidManifest.xml"):
            continue
        pkg = re.search(r"package=\"([^\"]+)\"", open(f"{d}/AndroidManifest.xml").read()).group(1)
        if pkg in done:
            continue
        done.add(pkg)
        types = {}
        for line in open(f"{d}/R.txt"):
            parts = line.split(" ", 3)
            if len(parts) == 4 and (parts[1], parts[2]) in ids:
                kind, value = ids[(parts[1], parts[2])]
                types.setdefault(parts[1], []).append(
                    f"    public static {kind} {parts[2]} = {value.replace('{', 'new int[] {') if kind == 'int[]' else value};")
        out = f"{T}/generated-sources/r/{pkg.replace('.', '/')}"
        os.makedirs(out, exist_ok=True)
        with open(f"{out}/R.java", "w") as w:
            w.write(f"package {pkg};\n\npublic final class R {{\n")
            for typ, fields in types.items():
                w.write(f"  public static final class {typ} {{\n" + "\n".join(fields) + "\n  }\n")
            w.write("}\n")


def glob_re(pattern):
    """A glob as a regex: ** crosses folders, * and ? stay within one, [!x] negates."""
    parts = re.split(r"(\*\*|\*|\?|\[!?[^]]*\])", pattern)
    tr = {"**": ".*", "*": "[^/]*", "?": "[^/]"}
    return re.compile("".join(tr.get(x) or (("[^" + x[2:]) if x.startswith("[!") else x if x.startswith("[") else re.escape(x))
                              for x in parts) + "$")


def copy_sources(left_out):
    """The sources in the build: src/main/java less the patterns in build-tools/left-out.txt."""
    patterns = [glob_re(l.strip()) for l in open(left_out) if l.strip() and not l.startswith("#")]
    shutil.rmtree(f"{T}/main-src", ignore_errors=True)
    for root, _, files in os.walk("src/main/java"):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), "src/main/java")
            if not any(p.match(rel) for p in patterns):
                os.makedirs(os.path.dirname(f"{T}/main-src/{rel}"), exist_ok=True)
                shutil.copy2(os.path.join(root, f), f"{T}/main-src/{rel}")


def robolectric_config():
    os.makedirs(f"{T}/test-classes/com/android/tools", exist_ok=True)
    with open(f"{T}/test-classes/com/android/tools/test_config.properties", "w") as w:
        w.write(f"android_resource_apk={os.path.abspath(T)}/resources.ap_\n"
                f"android_merged_manifest={os.path.abspath('src/main/AndroidManifest.xml')}\n"
                f"android_custom_package={APP_PACKAGES[0]}\n")


if __name__ == "__main__":
    os.makedirs(f"{T}/classes", exist_ok=True)
    link(unpack_aars())
    copy_sources(sys.argv[1] if len(sys.argv) > 1 else "build-tools/left-out.txt")
    robolectric_config()
