#!/usr/bin/env python3
"""Prepares build/app's inputs before compiling, run by Maven in generate-sources:

1. target/src: the files of src/main/java that the build takes, that is all but those that
   build/excluded.txt (or the list that $EXCLUDED_LIST names) names (a path or glob pattern relative to src/main/java a line, '#' starts
   a comment; a pattern ending in '/' takes the whole folder). target/test-src: the same for
   src/test/java, whose files the list names with a leading 'test/'.
2. Resources: the libraries' res/ folders (unpacked by build/libs) are rewritten where Debian's
   aapt (Android 10 era) cannot read them, then aapt compiles them with src/main/res and the
   manifest into target/resources.ap_ and R.java for the app, its other R packages and every
   library package.
3. com/android/tools/test_config.properties, which tells Robolectric where those resources are.

usage: prepare.py ROOT LIBS_AAR_DIR TARGET
"""
import fnmatch
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET

ROOT, AAR_DIR, TARGET = (os.path.abspath(a) for a in sys.argv[1:4])
JAVA = os.path.join(ROOT, "src/main/java")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
FRAMEWORK_API = 29
# The packages the code reads R from, beside the manifest's own.
APP_R_PACKAGES = ["resources", "app", "res", "app.resources", "customer", "io.galvito.presentation"]
UNKNOWN_ATTR_FORMAT = "reference|string|color|dimension|boolean|integer|float"


def excluded_patterns():
    patterns = []
    with open(os.environ.get("EXCLUDED_LIST") or os.path.join(ROOT, "build/excluded.txt")) as f:
        for line in f:
            line = line.split("#", 1)[0].strip()
            if line:
                patterns.append(line + "*" if line.endswith("/") else line)
    return patterns


def link_sources(java, out, patterns):
    shutil.rmtree(out, ignore_errors=True)
    for folder, _, names in os.walk(java):
        for name in names:
            path = os.path.join(folder, name)
            rel = os.path.relpath(path, java)
            if any(fnmatch.fnmatchcase(rel, p) for p in patterns):
                continue
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(path, dest)


def framework_names():
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True,
                          text=True).stdout
    return set(re.findall(r"spec resource 0x[0-9a-f]+ android:(\w+/\w+)", dump))


def api_of(folder):
    m = re.search(r"-v(\d+)(?:-|$)", folder)
    return int(m.group(1)) if m else 0


class LibraryRes:
    """Rewrites one library's res/ into a copy that aapt reads."""
    ref = re.compile(r"[@?]android:(?:(\w+)/)?(\w+)")

    def __init__(self, framework, macros):
        self.framework = framework
        self.macros = macros

    def known(self, text):
        for kind, name in self.ref.findall(text or ""):
            if f"{kind or 'attr'}/{name}" not in self.framework:
                return False
        return True

    def attr_known(self, name):
        return not name.startswith("android:") or f"attr/{name[8:]}" in self.framework

    def values(self, src, dest):
        tree = ET.parse(src)
        root = tree.getroot()
        for parent in list(root.iter()):
            for el in list(parent):
                if el.tag == "id":
                    el.tag = "item"
                    el.set("type", "id")
                if el.tag in ("macro", "overlayable", "staging-public-group",
                              "staging-public-group-final"):
                    parent.remove(el)
                    continue
                if el.text and "@macro/" in el.text:
                    el.text = re.sub(r"@macro/(\w+)", lambda m: self.macros.get(m.group(1), ""),
                                     el.text)
                name = el.get("name", "")
                if el.tag == "dimen" and (el.text or "").endswith("%"):
                    el.text = "0dp"  # aapt takes no fraction as a dimension
                if parent.tag == "declare-styleable" and name.startswith("android:"):
                    el.attrib.pop("format", None)
                if parent.tag == "declare-styleable" and not self.attr_known(name):
                    # The library's R still needs the index field (Styleable_android_x): a local
                    # attribute of that name gives it, and no resource sets it.
                    el.set("name", "android_" + name[8:])
                    el.set("format", UNKNOWN_ATTR_FORMAT)
                elif el.tag in ("attr", "item") and not self.attr_known(name):
                    parent.remove(el)
                elif el.tag == "item" and not self.known(el.text):
                    parent.remove(el)
                elif el.tag == "style" and not self.known(el.get("parent")):
                    parent.remove(el)
            if parent.tag == "declare-styleable":
                seen = set()
                for el in list(parent):
                    if el.get("name") in seen:
                        parent.remove(el)
                    seen.add(el.get("name"))
        tree.write(dest, encoding="utf-8", xml_declaration=True)

    def other(self, src, dest):
        text = re.sub(r"@macro/(\w+)", lambda m: self.macros.get(m.group(1), ""),
                      open(src, encoding="utf-8").read())

        def attribute(m):
            name, value = m.group(1), m.group(2)
            if not self.attr_known(name) or not self.known(value):
                return ""
            return m.group(0)

        text = re.sub(r'\s(android:\w+)="([^"]*)"', attribute, text)
        open(dest, "w", encoding="utf-8").write(text)

    def copy(self, res, dest):
        os.makedirs(dest, exist_ok=True)
        for folder in sorted(os.listdir(res)):
            if api_of(folder) > FRAMEWORK_API:
                continue
            os.makedirs(os.path.join(dest, folder), exist_ok=True)
            for name in os.listdir(os.path.join(res, folder)):
                src, out = os.path.join(res, folder, name), os.path.join(dest, folder, name)
                if not name.endswith(".xml"):
                    shutil.copy(src, out)
                elif folder.startswith("values"):
                    self.values(src, out)
                else:
                    self.other(src, out)


def library_res(framework):
    libs = [lib for lib in sorted(os.listdir(AAR_DIR))
            if os.path.isdir(os.path.join(AAR_DIR, lib, "res"))]
    macros = {}
    for lib in libs:
        for folder, _, names in os.walk(os.path.join(AAR_DIR, lib, "res")):
            for name in names:
                if name.endswith(".xml") and os.path.basename(folder).startswith("values"):
                    for el in ET.parse(os.path.join(folder, name)).getroot().iter("macro"):
                        macros[el.get("name")] = el.text or ""
    out = os.path.join(TARGET, "lib-res")
    shutil.rmtree(out, ignore_errors=True)
    rewriter = LibraryRes(framework, macros)
    dirs, referenced, declared = [], set(), set()
    for lib in libs:
        dest = os.path.join(out, lib)
        rewriter.copy(os.path.join(AAR_DIR, lib, "res"), dest)
        dirs.append(dest)
        for folder, _, names in os.walk(dest):
            for name in names:
                if name.endswith(".xml"):
                    text = open(os.path.join(folder, name), encoding="utf-8").read()
                    referenced.update(re.findall(r"(?<![\w:])@id/(\w+)", text))
                    declared.update(re.findall(r'<item[^>]*type="id"[^>]*name="(\w+)"', text))
                    declared.update(re.findall(r'<item[^>]*name="(\w+)"[^>]*type="id"', text))
    # aapt takes no forward @id/ reference: every one is declared up front.
    ids = os.path.join(out, "_ids", "values")
    os.makedirs(ids)
    with open(os.path.join(ids, "ids.xml"), "w") as f:
        f.write("<resources>\n")
        for name in sorted(referenced - declared):
            f.write(f'  <item type="id" name="{name}"/>\n')
        f.write("</resources>\n")
    return dirs + [os.path.dirname(ids)]


def library_packages():
    packages = []
    for lib in sorted(os.listdir(AAR_DIR)):
        manifest = os.path.join(AAR_DIR, lib, "AndroidManifest.xml")
        if os.path.isfile(manifest):
            packages.append(ET.parse(manifest).getroot().get("package"))
    return packages


def compile_resources():
    framework = framework_names()
    res_dirs = [os.path.join(ROOT, "src/main/res")] + library_res(framework)
    gen = os.path.join(TARGET, "generated-sources/r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    packages = sorted(set(APP_R_PACKAGES + library_packages()))
    cmd = ["aapt", "package", "-f", "-m", "--no-crunch", "--auto-add-overlay",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"),
           "-I", FRAMEWORK, "-J", gen, "-F", os.path.join(TARGET, "resources.ap_"),
           "--extra-packages", ":".join(packages)]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stderr)
        sys.exit("aapt failed")


def robolectric_config():
    out = os.path.join(TARGET, "classes/com/android/tools")
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n")
        f.write(f"android_resource_apk={TARGET}/resources.ap_\n")
        f.write(f"android_merged_assets={ROOT}/src/main/assets\n")
        f.write("android_custom_package=io.galvito.customer\n")


if __name__ == "__main__":
    # Classes of files since left out must not linger from an earlier build.
    for compiled in ("classes", "test-classes"):
        shutil.rmtree(os.path.join(TARGET, compiled), ignore_errors=True)
    patterns = excluded_patterns()
    link_sources(JAVA, os.path.join(TARGET, "src"),
                 [p for p in patterns if not p.startswith("test/")])
    link_sources(os.path.join(ROOT, "src/test/java"), os.path.join(TARGET, "test-src"),
                 [p[len("test/"):] for p in patterns if p.startswith("test/")])
    compile_resources()
    robolectric_config()
