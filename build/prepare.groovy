// Runs at `initialize` (gmavenplus): puts the Android libraries of libraries.lock on the class paths
// (AARs unpacked), copies the files that build/sources.txt selects to the source folder, makes R with
// Debian's aapt (app and library R classes) and points Robolectric at the compiled resources.
import java.nio.file.*
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.eclipse.aether.resolution.ArtifactRequest

def base = project.basedir
def target = new File(project.build.directory)
def unpacked = new File(target, 'aars')
def system = session.container.lookup(org.eclipse.aether.RepositorySystem)
def handler = new DefaultArtifactHandler('jar')
handler.addedToClasspath = true
def resolved = project.@resolvedArtifacts
def resDirs = []      // res folders of compile AARs
def rTxts = [:]       // library package -> R.txt of its AAR

def addJar = { String g, String a, String v, String scope, String classifier, File jar ->
    def artifact = new org.apache.maven.artifact.DefaultArtifact(g, a, v, scope, 'jar', classifier, handler)
    artifact.file = jar
    [resolved, project.artifacts].each { set -> set.removeIf { it.groupId == g && it.artifactId == a && it.classifier == classifier } }
    resolved.add(artifact)
    project.artifacts.add(artifact)
}

new File(base, 'libraries.lock').eachLine { line ->
    def parts = line.trim().split(/\s+/)
    if (parts.length < 3) return
    def (g, a, v) = parts[0].split(':')
    def (scope, kind) = [parts[1], parts[2]]
    def request = new ArtifactRequest(new org.eclipse.aether.artifact.DefaultArtifact(g, a, '', kind, v),
            project.remoteProjectRepositories, null)
    def file = system.resolveArtifact(session.repositorySession, request).artifact.file
    if (kind == 'jar') { addJar(g, a, v, scope, null, file); return }
    def dir = new File(unpacked, "$g-$a-$v")
    if (!new File(dir, '.done').exists()) {
        dir.deleteDir()
        def zip = new ZipFile(file)
        zip.entries().findAll { !it.directory }.each { e ->
            def out = new File(dir, e.name)
            out.parentFile.mkdirs()
            out.bytes = zip.getInputStream(e).bytes
        }
        zip.close()
        // aapt v1 with API 29 knows neither <id name=""/> nor android:lStar
        if (new File(dir, 'res').isDirectory()) new File(dir, 'res').eachFileRecurse(groovy.io.FileType.FILES) { f ->
            if (!f.name.endsWith('.xml')) return
            def text = f.getText('UTF-8')
            def fixed = text.replaceAll(/<id name="([^"]*)"\s*\/>/, '<item type="id" name="$1"/>')
                    .replaceAll(/\s*android:lStar="[^"]*"/, '')
                    .replaceAll(/\s*<attr name="android:lStar"\s*\/>/, '')
            if (fixed != text) f.setText(fixed, 'UTF-8')
        }
        new File(dir, '.done').text = ''
    }
    def jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
    jars.findAll { it.exists() }.eachWithIndex { jar, i -> addJar(g, a, v, scope, i == 0 ? null : "libs$i", jar) }
    if (scope == 'compile') {
        def res = new File(dir, 'res')
        if (res.isDirectory() && res.list().length > 0) resDirs << res
        def manifest = new File(dir, 'AndroidManifest.xml')
        def rTxt = new File(dir, 'R.txt')
        if (manifest.exists() && rTxt.exists() && rTxt.length() > 0) {
            def pkg = (manifest.text =~ /package="([^"]+)"/)[0][1]
            rTxts.computeIfAbsent(pkg) { [] } << rTxt
        }
    }
}

// The selected sources: globs relative to src/main/java, '!glob' excludes
def javaRoot = new File(base, 'src/main/java').toPath()
def list = new File(project.properties['velsaren.sources'] ?: "$base/build/sources.txt")
def includes = [], excludes = []
list.eachLine { l ->
    l = l.trim()
    if (!l || l.startsWith('#')) return
    def matcher = FileSystems.default.getPathMatcher('glob:' + (l.startsWith('!') ? l.substring(1) : l))
    (l.startsWith('!') ? excludes : includes) << matcher
}
def selected = []
Files.walk(javaRoot).withCloseable { s -> s.filter { Files.isRegularFile(it) }.forEach { p ->
    def rel = javaRoot.relativize(p)
    if (includes.any { it.matches(rel) } && !excludes.any { it.matches(rel) }) selected << rel.toString()
} }
selected.sort()
def src = new File(target, 'selected-src')
def stamp = new File(target, 'selected.txt')
if (!stamp.exists() || stamp.text != selected.join('\n')) {
    new File(target, 'classes').deleteDir()
    src.deleteDir()
}
src.mkdirs()
selected.each { rel ->
    def out = new File(src, rel)
    out.parentFile.mkdirs()
    def input = javaRoot.resolve(rel).toFile()
    if (!out.exists() || out.lastModified() != input.lastModified()) {
        Files.copy(input.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES)
    }
}
src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    if (!selected.contains(src.toPath().relativize(f.toPath()).toString())) f.delete()
}
stamp.text = selected.join('\n')

// R: aapt v1 links the app's and the libraries' resources
def gen = new File(target, 'generated-sources/r')
def symbols = new File(target, 'r-symbols')
[gen, symbols].each { it.deleteDir(); it.mkdirs() }
def apk = new File(target, 'resources.ap_')
def command = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors',
               '-M', "$base/src/main/AndroidManifest.xml",
               '-I', '/usr/share/android-framework-res/framework-res.apk',
               '-F', apk.path, '-J', gen.path, '--output-text-symbols', symbols.path,
               '--min-sdk-version', '24', '--target-sdk-version', '35',
               '-S', "$base/src/main/res"] + resDirs.collectMany { ['-S', it.path] }
def assets = new File(base, 'src/main/assets')
if (assets.isDirectory()) command += ['-A', assets.path]
def process = command.execute()
def output = new StringBuffer()
process.consumeProcessOutput(output, output)
if (process.waitFor() != 0) throw new RuntimeException("aapt failed:\n$output")

def values = [:]
new File(symbols, 'R.txt').eachLine { l ->
    def m = l =~ /^(\S+) (\S+) (\S+) (.*)$/
    if (m) values["${m[0][2]} ${m[0][3]}"] = [m[0][1], m[0][4]]
}
rTxts.each { pkg, files ->
    if (pkg == 'com.velsaren') return
    def types = new TreeMap()
    files.each { f -> f.eachLine { l ->
        def m = l =~ /^(\S+) (\S+) (\S+) /
        if (!m) return
        def (type, name) = [m[0][2], m[0][3]]
        def value = values["$type $name"] ?: values["$type ${name.replace('_android_lStar', '_lStar')}"]
        if (value) types.computeIfAbsent(type) { new TreeMap() }[name] = value
    } }
    def out = new File(gen, pkg.replace('.', '/') + '/R.java')
    out.parentFile.mkdirs()
    out.withWriter('UTF-8') { w ->
        w << "package $pkg;\n\npublic final class R {\n"
        types.each { type, fields ->
            w << "  public static final class $type {\n"
            fields.each { name, v -> w << "    public static final ${v[0]} $name = ${v[1]};\n" }
            w << "  }\n"
        }
        w << "}\n"
    }
}
project.addCompileSourceRoot(gen.path)

// Robolectric finds the app's resources through this file
def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=${apk.path}
android_custom_package=com.velsaren
"""
new File(target, 'classpath.txt').text = project.testClasspathElements.join(File.pathSeparator)
