#!/usr/bin/env python3
"""Assembles an Equinox install from launcher/target/deps (the plug-ins and the served bundles they run on):
DIR/plugins/<bsn>_<version>.jar and DIR/configuration/config.ini.
Usage: assemble.py DIR APPLICATION_ID [EXTRA_BUNDLE.jar ...]
Jars without an OSGi manifest that the runtime needs are wrapped: every package exported, imports dynamic."""
import glob, io, os, re, shutil, sys, zipfile

here = os.path.dirname(os.path.abspath(__file__))
out, app, extra = sys.argv[1], sys.argv[2], sys.argv[3:]
# plain jars the runtime needs, and the bundle each becomes
WRAP = {'batik-css': 'org.apache.batik.css', 'batik-util': 'org.apache.batik.util', 'batik-i18n': 'org.apache.batik.i18n',
        'batik-constants': 'org.apache.batik.constants', 'xmlgraphics-commons': 'org.apache.xmlgraphics',
        'commons-io': 'org.apache.commons.io', 'commons-logging': 'org.apache.commons.logging',
        'javax.inject': 'javax.inject', 'winp': 'org.jvnet.winp', 'junit': 'org.junit', 'hamcrest-core': 'org.hamcrest.core'}
# bundles the platform requires under another name
RENAME = {'jakarta.annotation-api': 'javax.annotation'}
# bundles whose optional dependencies are declared mandatory
OPTIONAL_IMPORTS = {'org.apache.commons.jxpath'}
# 2007 bundles that ask for the ICU of their day; they run on the platform's
OLD_ICU = {'org.eclipse.emf.validation', 'org.eclipse.emf.transaction', 'org.eclipse.emf.workspace'}
START = {'org.apache.felix.scr': '@2:start', 'org.eclipse.equinox.common': '@2:start', 'org.eclipse.equinox.event': '@2:start',
         'org.eclipse.core.runtime': '@start', 'org.apache.aries.spifly.dynamic.bundle': '@2:start',
         'org.eclipse.collections.impl': '@start'}


def headers(mf):
    h = {}
    for line in re.sub(r'\r?\n ', '', mf).splitlines():
        if ':' in line:
            k, v = line.split(':', 1)
            h[k.strip()] = v.strip()
    return h


def write_manifest(src, dst, h):
    mf = 'Manifest-Version: 1.0\n' + ''.join('%s: %s\n' % (k, v) for k, v in h.items() if k != 'Manifest-Version')
    with zipfile.ZipFile(src) as zin, zipfile.ZipFile(dst, 'w', zipfile.ZIP_DEFLATED) as zout:
        zout.writestr('META-INF/MANIFEST.MF', mf)
        for i in zin.infolist():
            if i.filename.upper() == 'META-INF/MANIFEST.MF' or re.match(r'META-INF/[^/]+\.(SF|RSA|DSA)$', i.filename, re.I):
                continue
            zout.writestr(i, zin.read(i.filename))


def osgi_version(v):
    nums = re.findall(r'\d+', v)[:3]
    return '.'.join((nums + ['0', '0', '0'])[:3])


for d in ('plugins', 'configuration'):
    shutil.rmtree(out + '/' + d, ignore_errors=True)
os.makedirs(out + '/plugins')
os.makedirs(out + '/configuration')
bundles = {}
for jar in sorted(glob.glob(here + '/target/deps/*.jar')) + extra:
    with zipfile.ZipFile(jar) as z:
        try:
            h = headers(z.read('META-INF/MANIFEST.MF').decode('utf-8', 'replace'))
        except KeyError:
            h = {}
        pkgs = sorted({n.rsplit('/', 1)[0].replace('/', '.') for n in z.namelist() if n.endswith('.class') and '/' in n})
    name = os.path.basename(jar)
    bsn = h.get('Bundle-SymbolicName', '').split(';')[0].strip()
    if bsn:
        version = h.get('Bundle-Version', '0.0.0')
        target = '%s/plugins/%s_%s.jar' % (out, bsn, version)
        if bsn in RENAME:
            bsn = h['Bundle-SymbolicName'] = RENAME[bsn]
            target = '%s/plugins/%s_%s.jar' % (out, bsn, version)
            write_manifest(jar, target, h)
        elif bsn in OLD_ICU:
            h['Require-Bundle'] = re.sub(r'com\.ibm\.icu;bundle-version="[^"]*"', 'com.ibm.icu', h['Require-Bundle'])
            write_manifest(jar, target, h)
        elif bsn in OPTIONAL_IMPORTS:
            h['Import-Package'] = re.sub(r'(,|$)', r';resolution:=optional\1', h['Import-Package'].replace(';resolution:=optional', ''))
            write_manifest(jar, target, h)
        else:
            shutil.copy(jar, target)
    else:
        m = re.match(r'(.+?)-(\d[\w.+-]*)\.jar$', name)
        if not m or m.group(1) not in WRAP:
            continue
        bsn, version = WRAP[m.group(1)], osgi_version(m.group(2))
        ver = '1.0.0' if bsn == 'javax.inject' else version
        h.update({'Bundle-ManifestVersion': '2', 'Bundle-SymbolicName': bsn, 'Bundle-Version': version,
                  'Export-Package': ','.join('%s;version="%s"' % (p, ver) for p in pkgs),
                  'DynamicImport-Package': '*'})
        target = '%s/plugins/%s_%s.jar' % (out, bsn, version)
        write_manifest(jar, target, h)
    bundles[bsn] = os.path.basename(target)

launcher = bundles.pop('org.eclipse.equinox.launcher')
bundles.pop('org.eclipse.osgi')
with open(out + '/configuration/config.ini', 'w') as f:
    f.write('osgi.bundles=' + ','.join('reference:file:%s%s' % (j, START.get(b, '')) for b, j in sorted(bundles.items())) + '\n')
    f.write('osgi.bundles.defaultStartLevel=4\neclipse.application=%s\neclipse.ignoreApp=false\n'
            'osgi.checkConfiguration=true\norg.osgi.framework.bootdelegation=com.sun.org.apache.xml.internal.serialize\n'
            'org.apache.aries.spifly.auto.consumers=org.eclipse.collections.api\n'
            'org.apache.aries.spifly.auto.providers=org.eclipse.collections.impl\n'
            'eclipse.product=com.obdanix.autopilot.ui.platform.product\n' % app)
print(out + '/plugins/' + launcher)
