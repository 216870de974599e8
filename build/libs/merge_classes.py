#!/usr/bin/env python3
"""Unpacks every .aar into a folder of its own, then unzips their classes.jar (and libs/*.jar)
into one classes folder: usage merge_classes.py AAR_FILES UNPACKED CLASSES."""
import os
import shutil
import sys
import zipfile

aar_files, unpacked, out = sys.argv[1:4]
shutil.rmtree(unpacked, ignore_errors=True)
for aar in sorted(os.listdir(aar_files)):
    base = os.path.join(unpacked, aar[:-len(".aar")])
    with zipfile.ZipFile(os.path.join(aar_files, aar)) as z:
        z.extractall(base)
    jars = [os.path.join(base, "classes.jar")]
    if os.path.isdir(os.path.join(base, "libs")):
        jars += [os.path.join(base, "libs", j) for j in sorted(os.listdir(os.path.join(base, "libs")))]
    for jar in jars:
        if not os.path.isfile(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for name in z.namelist():
                if name.endswith("/") or name == "module-info.class":
                    continue
                # Kotlin finds a library's top-level functions through its .kotlin_module file
                if name.startswith("META-INF/") and not name.endswith(".kotlin_module"):
                    continue
                z.extract(name, out)
