#!/usr/bin/env python3
"""Recomputes README's out-of-the-build list: compiles, adds each first-commit file that fails (with its first error)
to the list, and repeats until the build compiles. Start from an emptied list to bring in all that now compiles:
    python3 tools/out-list.py --reset
"""
import os, re, subprocess, sys

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
ENTRY = re.compile(r'^- `src/main/java/([^`]*)`')
if '--reset' in sys.argv:
    kept = [l for l in open('README.md').read().split('\n') if not ENTRY.match(l)]
    open('README.md', 'w').write('\n'.join(kept).rstrip('\n') + '\n\n')
while True:
    log = subprocess.run(['mvn', '-B', '-o', 'compile'], capture_output=True, text=True).stdout
    if 'BUILD SUCCESS' in log:
        break
    errors = {}
    for m in re.finditer(r'^\[ERROR\] \S*/target/app-sources/(\S+?\.(?:kt|java))[:\s]*[(\[]?[\d, ]*[)\]]?\s*(.*)$', log, re.M):
        errors.setdefault(m.group(1), m.group(2).strip())
    for m in re.finditer(r'class ([\w.]+), unresolved supertypes: (.*)$', log, re.M):
        for ext in ('.java', '.kt'):
            path = m.group(1).replace('.', '/') + ext
            if os.path.exists('src/main/java/' + path):
                errors.setdefault(path, 'unresolved supertype ' + m.group(2).strip())
    listed = {ENTRY.match(l).group(1) for l in open('README.md') if ENTRY.match(l)}
    new = {f: e for f, e in errors.items() if f not in listed and os.path.exists('src/main/java/' + f)}
    if not new:
        sys.exit(log[-3000:])
    with open('README.md', 'a') as readme:
        for f, e in sorted(new.items()):
            readme.write('- `src/main/java/%s` — does not compile yet: %s\n' % (f, e.replace('`', "'")[:150]))
    print(len(new), 'more out', flush=True)
