#!/usr/bin/env python3
"""Finds the files of src/main/java and stubs/ that compile together, for the pom's include list.

Compiles the whole tree with javac (no source path), drops each file that has an error,
and compiles again until what is left compiles; prints the paths left, relative to their root.
Run from the project's root after `mvn generate-sources`:  python3 build/compiling.py > /tmp/ok.txt
Options: --roots a,b (default src/main/java,stubs)   --errors FILE (write the first pass's errors)
         --write-pom (also put the list into the pom's <includes>)
"""
import os, re, subprocess, sys, tempfile

args = sys.argv[1:]
roots = ["src/main/java", "stubs"]
errors_file = None
if "--roots" in args:
    roots = args[args.index("--roots") + 1].split(",")
if "--errors" in args:
    errors_file = args[args.index("--errors") + 1]

cp_file = "target/compile-classpath.txt"
if not os.path.exists(cp_file):
    subprocess.run(["mvn", "-q", "-B", "dependency:build-classpath", "-Dmdep.excludeScope=test",
                    "-Dmdep.outputFile=" + cp_file], check=True, stdout=subprocess.DEVNULL)
cp = [p for p in open(cp_file).read().strip().split(":") if not p.endswith(".aar")]
cp.append("target/aar-classes")

files = []
for root in roots + ["target/generated-sources/r"]:
    for d, _, names in os.walk(root):
        files += [os.path.join(d, n) for n in names if n.endswith(".java")]
files = set(files)
# First-commit files left out of the build on purpose: build/left-out.txt, "path-or-glob  # why"
import fnmatch
if os.path.exists("build/left-out.txt"):
    for line in open("build/left-out.txt"):
        pattern = line.split("#")[0].strip()
        if pattern:
            files = {f for f in files if not fnmatch.fnmatch(f, pattern) and not fnmatch.fnmatch(f, "src/main/java/" + pattern)}
out = tempfile.mkdtemp()
first = True
while True:
    with open(os.path.join(out, "files.txt"), "w") as f:
        f.write("\n".join(sorted(files)))
    r = subprocess.run(["javac", "-nowarn", "-proc:none", "-implicit:none", "-Xmaxerrs", "1000000",
                        "-encoding", "UTF-8", "-d", out, "-cp", ":".join(cp), "-sourcepath", "",
                        "@" + os.path.join(out, "files.txt")], capture_output=True, text=True)
    if first and errors_file:
        open(errors_file, "w").write(r.stderr)
    first = False
    bad = set()
    for m in re.finditer(r"^(\S+\.java):\d+: error:", r.stderr, re.M):
        bad.add(os.path.normpath(m.group(1)))
    bad &= files
    print(f"{len(files)} files, {len(bad)} with errors", file=sys.stderr)
    if not bad:
        if r.returncode != 0:
            print(r.stderr[-3000:], file=sys.stderr)
        break
    files -= bad

# The tests that compile against that set (fixpoint as above); the others go to <testExcludes>.
test_cp_file = "target/test-classpath.txt"
if not os.path.exists(test_cp_file):
    subprocess.run(["mvn", "-q", "-B", "dependency:build-classpath", "-Dmdep.outputFile=" + test_cp_file],
                   check=True, stdout=subprocess.DEVNULL)
test_cp = [p for p in open(test_cp_file).read().strip().split(":") if not p.endswith(".aar")]
test_cp += ["target/aar-classes", "target/aar-test-classes", out]
tests = set()
for d, _, names in os.walk("src/test/java"):
    tests |= {os.path.join(d, n) for n in names if n.endswith(".java")}
all_tests = set(tests)
test_out = tempfile.mkdtemp()
while tests:
    r = subprocess.run(["javac", "-nowarn", "-proc:none", "-implicit:none", "-Xmaxerrs", "1000000",
                        "-encoding", "UTF-8", "-d", test_out, "-cp", ":".join(test_cp), "-sourcepath", ""]
                       + sorted(tests), capture_output=True, text=True)
    bad = {os.path.normpath(m.group(1)) for m in re.finditer(r"^(\S+\.java):\d+: error:", r.stderr, re.M)}
    bad &= tests
    if not bad:
        break
    tests -= bad
excluded = sorted(t[len("src/test/java/"):] for t in all_tests - tests)
print(f"tests: {len(tests)} compile, {len(excluded)} left out", file=sys.stderr)

ok = []
for f in sorted(files):
    for root in roots:
        if f.startswith(root + "/") and not f.endswith("/R.java"):
            ok.append(f[len(root) + 1:])
print("\n".join(ok))
if "--write-pom" in args:
    pom = open("pom.xml").read()
    start = pom.index("<includes>") + len("<includes>")
    end = pom.index("</includes>")
    lines = ["**/R.java"] + ok
    block = "".join("\n            <include>%s</include>" % l for l in lines) + "\n          "
    pom = pom[:start] + block + pom[end:]
    pom = re.sub(r"\n *<testExcludes>.*?</testExcludes>", "", pom, flags=re.S)
    if excluded:
        block = "".join("\n            <testExclude>%s</testExclude>" % t for t in excluded)
        pom = pom.replace("\n          <includes>", "\n          <testExcludes>%s\n          </testExcludes>\n          <includes>" % block, 1)
    open("pom.xml", "w").write(pom)
