/*
 * Prepares generated build inputs. It extracts jars and resources from dependency archives,
 * rewrites resource XML so the older resource packager accepts it, packages the resources once,
 * and writes and compiles R sources for the app and each library package. main sets the order of
 * the steps. unpack fills the libRes and libSymbols maps that later steps read. collectMacros must
 * finish over every source before preprocess expands any macro. loadFrameworkAttrs fills the
 * shared frameworkAttrs set that both fixValues and fixOther filter against. A stamp of the inputs
 * lets a rerun skip the resource work when nothing has changed.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by the pom in generate-sources (java build/Prep.java BASEDIR):
 * 1. unpacks the AARs that maven-dependency-plugin copied (classes into target/classes, test AARs
 *    into target/test-classes, resources into a work folder);
 * 2. makes every res folder readable by Debian's aapt v1 (API 29) and runs aapt once into
 *    target/app-res.ap_ (what Robolectric loads) and R.txt;
 * 3. writes the R class of the app and of each library package and compiles them into target/classes;
 * 4. builds the empty native libraries that App loads (stubs/native/empty.c) into target/native.
 */
public class Prep {
    /**
     * base is the absolute project directory from the first argument, and every output path is
     * resolved from base or target, so main must set both before calling any other method.
     */
    static Path base, target;
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP_PACKAGE = "com.csyzmkj.csbrowser";
    /**
     * Filled by loadFrameworkAttrs. Any android attr name absent here is treated as unknown to the
     * framework, so if the dump yields nothing, every android attr gets stripped or renamed.
     */
    static Set<String> frameworkAttrs = new HashSet<>();
    /**
     * Maps each macro name to its trimmed body, gathered from all sources in order; a later source
     * defining the same name overwrites the earlier one.
     */
    static Map<String, String> macros = new HashMap<>();

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        // Runs before the stamp check, so the native stubs are built even when the resource steps
        // are skipped.
        nativeLibraries();
        Map<String, Path> libRes = new LinkedHashMap<>();
        Map<String, Path> libSymbols = new LinkedHashMap<>();
        unpack(target.resolve("aars"), target.resolve("classes"), libRes, libSymbols);
        // Test archives pass null maps, so only their jars are extracted and no resources or
        // symbols are collected.
        unpack(target.resolve("test-aars"), target.resolve("test-classes"), null, null);
        String stamp = stamp(libRes);
        Path stampFile = target.resolve("res-stamp.txt");
        // A matching stamp is not enough on its own: if the app's R.class is gone (for example, a
        // cleaned classes folder), everything is regenerated.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)
                && Files.exists(target.resolve("classes/com/csyzmkj/csbrowser/R.class"))) {
            return;
        }
        loadFrameworkAttrs();
        List<Path> resDirs = new ArrayList<>();
        Path work = target.resolve("res-work");
        // The work folder is cleared so that files from a library or folder that no longer exists
        // are not packaged.
        deleteTree(work);
        Path appRes = base.resolve("src/main/res");
        List<Map.Entry<String, Path>> ordered = new ArrayList<>(libRes.entrySet());
        // Ranks names containing "material" as 0, "appcompat" as 1 and everything else as 2. The
        // sort is stable, so ties keep unpack's sorted order; for example, core, appcompat-x and
        // material-y become material-y, appcompat-x, core.
        ordered.sort(Comparator.comparingInt(e -> e.getKey().contains("material") ? 0 : e.getKey().contains("appcompat") ? 1 : 2));
        List<Path> sources = new ArrayList<>();
        // The app's own res comes first, and this order becomes the order of the -S options passed
        // to aapt.
        if (Files.isDirectory(appRes)) sources.add(appRes);
        for (Map.Entry<String, Path> e : ordered) sources.add(e.getValue());
        // Every macro is collected before any file is rewritten, because a file in one source may
        // use a macro defined in another.
        for (Path src : sources) collectMacros(src);
        int i = 0;
        for (Path src : sources) {
            // Each source is copied into its own numbered folder (0, 1, ...) so that same-named
            // folders from different sources do not merge on disk.
            Path dst = work.resolve(String.valueOf(i++));
            preprocess(src, dst);
            resDirs.add(dst);
        }
        Path gen = target.resolve("r-gen");
        deleteTree(gen);
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK));
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // -J and --output-text-symbols both point at gen, so aapt's R.java and R.txt land there
        // for writeLibraryRs and compileR to read.
        cmd.addAll(List.of("-F", target.resolve("app-res.ap_").toString(), "-J", gen.toString(),
                "--output-text-symbols", gen.toString()));
        run(cmd);
        // Must run after aapt, because library R values are taken from the R.txt this run
        // produced.
        writeLibraryRs(gen, libSymbols);
        compileR(gen);
        // The stamp is written only after compileR succeeds, so a failed run leaves the previous
        // stamp in place and the next run redoes the work.
        Files.writeString(stampFile, stamp);
    }

    // ---- 1. AARs -----------------------------------------------------------------------------

    static void unpack(Path aars, Path classes, Map<String, Path> libRes, Map<String, Path> libSymbols) throws IOException {
        if (!Files.isDirectory(aars)) return;
        List<Path> list;
        // Sorted by path so the map order, and the ties in main's ordering, come out the same on
        // every run.
        try (Stream<Path> s = Files.list(aars)) { list = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        for (Path aar : list) {
            String name = aar.getFileName().toString().replace(".aar", "");
            Path out = target.resolve("aar-res").resolve(name);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) { extractJar(in, classes); }
                    } else if (libRes != null && (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml"))) {
                        Path to = out.resolve(n);
                        Files.createDirectories(to.getParent());
                        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING); }
                    }
                }
            }
            if (libRes == null) continue;
            // An archive without a res folder gets no libRes entry, but it can still contribute
            // symbols below.
            if (Files.isDirectory(out.resolve("res"))) libRes.put(name, out.resolve("res"));
            Path manifest = out.resolve("AndroidManifest.xml");
            if (Files.exists(manifest) && Files.exists(out.resolve("R.txt"))) {
                // The package name is the first package="..." match in the raw manifest text. If
                // two archives share a package, the later one's R.txt replaces the earlier one in
                // libSymbols.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) libSymbols.put(m.group(1), out.resolve("R.txt"));
            }
        }
    }

    static void extractJar(InputStream in, Path classes) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // && binds tighter than ||, so module-info.class is skipped at any path, while the
            // .SF, .RSA, .DSA and MANIFEST.MF suffixes are skipped only under META-INF/.
            if (e.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/")
                    && (n.endsWith(".SF") || n.endsWith(".RSA") || n.endsWith(".DSA") || n.endsWith("MANIFEST.MF"))) continue;
            Path to = classes.resolve(n);
            Files.createDirectories(to.getParent());
            // Copying from the ZipInputStream reads only the current entry's bytes.
            Files.copy(zin, to, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static String stamp(Map<String, Path> libRes) throws IOException {
        // The stamp starts with the library names, then adds one line per file or directory under
        // each existing input: path, modification time in milliseconds, and size. Touching any
        // file, including this one, therefore changes the stamp.
        StringBuilder sb = new StringBuilder(String.join(",", libRes.keySet()));
        for (String p : List.of("src/main/res", "src/main/assets", "src/main/AndroidManifest.xml", "build/Prep.java")) {
            Path f = base.resolve(p);
            if (!Files.exists(f)) continue;
            try (Stream<Path> s = Files.walk(f)) {
                // Sorted so the same tree always produces the same string, whatever order the walk
                // returns.
                for (Path x : (Iterable<Path>) s.sorted()::iterator) {
                    sb.append('\n').append(x).append(' ').append(Files.getLastModifiedTime(x).toMillis()).append(' ').append(Files.size(x));
                }
            }
        }
        return sb.toString();
    }

    // ---- 2. resources for aapt v1 ---------------------------------------------------------------

    static void loadFrameworkAttrs() throws Exception {
        // Errors are merged into the output, but only text matching the pattern counts. The whole
        // output is read before waitFor, so the child cannot block on a full pipe, and its exit
        // code is not checked.
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Matcher m = Pattern.compile("android:attr/([A-Za-z0-9_]+)").matcher(new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        while (m.find()) frameworkAttrs.add(m.group(1));
        p.waitFor();
    }

    /**
     * DOTALL lets a macro body span several lines, and the lazy .*? stops each match at the first
     * </macro>.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    static void collectMacros(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            // Only .xml files whose immediate folder name starts with "values" are scanned, at any
            // depth under res.
            for (Path f : (Iterable<Path>) s.filter(x -> x.toString().endsWith(".xml") && x.getParent().getFileName().toString().startsWith("values"))::iterator) {
                Matcher m = MACRO.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    static String expandMacros(String text) {
        // For example, with a="@macro/b" and b="x", v goes "a", then "@macro/b", then "b", then
        // "x"; x has no prefix, so the loop breaks and x replaces the reference. An unknown name
        // becomes the bare name without its prefix. After 10 hops, the last name reached is used.
        Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String v = m.group(1);
            for (int depth = 0; depth < 10 && macros.containsKey(v); depth++) {
                v = macros.get(v);
                if (!v.startsWith("@macro/")) break;
                v = v.substring(7);
            }
            // quoteReplacement keeps any $ or backslash in a body from being read as a group
            // reference.
            m.appendReplacement(sb, Matcher.quoteReplacement(v));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static void preprocess(Path src, Path dst) throws IOException {
        List<Path> dirs;
        try (Stream<Path> s = Files.list(src)) { dirs = s.filter(Files::isDirectory).collect(Collectors.toList()); }
        for (Path dir : dirs) {
            String folder = dir.getFileName().toString();
            Matcher v = Pattern.compile("-v(\\d+)$").matcher(folder);
            // Only a trailing -vN qualifier counts: values-night-v31 and drawable-v30 are skipped,
            // while drawable-v24 and plain values are kept.
            if (v.find() && Integer.parseInt(v.group(1)) > 29) continue;
            boolean values = folder.startsWith("values");
            List<Path> files;
            // Only files directly inside each folder are processed; nested folders are ignored.
            try (Stream<Path> s = Files.list(dir)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
            for (Path f : files) {
                Path to = dst.resolve(folder).resolve(f.getFileName().toString());
                Files.createDirectories(to.getParent());
                // Non-XML files, such as images, are copied byte for byte.
                if (!f.toString().endsWith(".xml")) {
                    Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
                    continue;
                }
                String text = Files.readString(f);
                text = values ? fixValues(text) : fixOther(text);
                Files.writeString(to, text);
            }
        }
    }

    static String fixValues(String text) {
        // Macro definitions are dropped from the output because collectMacros already captured
        // them.
        text = MACRO.matcher(text).replaceAll("");
        text = expandMacros(text);
        text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // For example, <dimen name="w">50%</dimen> becomes <item type="dimen" format="fraction"
        // name="w">50%</item>; a dimen without a trailing % is left as it is.
        text = text.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        // Inside a styleable: android attrs lose their format; one that API 29 lacks becomes the
        // local attr of the same name (dropped where the styleable has that one already).
        Matcher m = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL).matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String body = m.group(2);
            Matcher a = Pattern.compile("<attr\\b[^>]*?\\bname=\"android:([A-Za-z0-9_]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL).matcher(body);
            StringBuilder b = new StringBuilder();
            while (a.find()) {
                String n = a.group(1), r;
                if (frameworkAttrs.contains(n)) r = "<attr name=\"android:" + n + "\"/>";
                else if (body.contains("name=\"" + n + "\"")) r = "";
                else r = "<attr name=\"" + n + "\"/>";
                a.appendReplacement(b, Matcher.quoteReplacement(r));
            }
            a.appendTail(b);
            // The opening and closing styleable tags are kept exactly as matched; only the body
            // between them is rewritten.
            m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + b + m.group(3)));
        }
        m.appendTail(sb);
        text = sb.toString();
        // Style items that set an android attr API 29 lacks are dropped.
        m = Pattern.compile("<item\\b[^>]*?\\bname=\"android:([A-Za-z0-9_]+)\"[^>]*?(/>|>.*?</item>)", Pattern.DOTALL).matcher(text);
        sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(frameworkAttrs.contains(m.group(1)) ? m.group() : ""));
        m.appendTail(sb);
        return sb.toString();
    }

    static String fixOther(String text) {
        // Only a @id/ that directly follows a double quote is turned into @+id/, so the id is
        // created wherever it is referenced.
        text = expandMacros(text).replace("\"@id/", "\"@+id/");
        // Each android:name="..." attribute whose name is unknown is removed together with its
        // leading whitespace; for example, ` android:foo="1"` disappears entirely.
        Matcher m = Pattern.compile("\\sandroid:([A-Za-z0-9_]+)=\"[^\"]*\"").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(frameworkAttrs.contains(m.group(1)) ? m.group() : ""));
        m.appendTail(sb);
        return sb.toString();
    }

    // ---- 3. R classes ------------------------------------------------------------------------

    record Symbol(String javaType, String type, String name, String value) {}

    static List<Symbol> readSymbols(Path rtxt) throws IOException {
        List<Symbol> out = new ArrayList<>();
        for (String line : Files.readAllLines(rtxt)) {
            // Splitting into at most four parts keeps an int[] value such as "{ 0x1, 0x2 }" whole
            // despite its spaces. Lines with fewer than four parts are skipped.
            String[] p = line.split(" ", 4);
            if (p.length == 4) out.add(new Symbol(p[0], p[1], p[2], p[3]));
        }
        return out;
    }

    static void writeLibraryRs(Path gen, Map<String, Path> libSymbols) throws IOException {
        Map<String, Symbol> app = new HashMap<>();
        for (Symbol s : readSymbols(gen.resolve("R.txt"))) app.put(s.type + "/" + s.name, s);
        // TreeMaps keep packages and resource types sorted, so the generated sources are
        // deterministic.
        Map<String, Map<String, List<Symbol>>> byPackage = new TreeMap<>();
        for (Map.Entry<String, Path> e : libSymbols.entrySet()) {
            // The app package is skipped because aapt already wrote its R.java into gen.
            if (e.getKey().equals(APP_PACKAGE)) continue;
            Map<String, List<Symbol>> types = byPackage.computeIfAbsent(e.getKey(), k -> new TreeMap<>());
            for (Symbol s : readSymbols(e.getValue())) {
                Symbol v = app.get(s.type + "/" + s.name);
                // A library's Foo_android_bar is also looked up as Foo_bar, which matches the
                // local attr that fixValues substitutes for an android attr API 29 lacks.
                if (v == null) v = app.get(s.type + "/" + s.name.replace("_android_", "_"));
                // A symbol the app's R.txt lacks gets 0, or an empty array for int[], so code that
                // references it still compiles.
                String value = v != null ? v.value : s.javaType.equals("int[]") ? "{ }" : "0";
                List<Symbol> list = types.computeIfAbsent(s.type, k -> new ArrayList<>());
                // Within a type, the first symbol with a given name wins and later duplicates are
                // dropped.
                if (list.stream().noneMatch(x -> x.name.equals(s.name))) list.add(new Symbol(s.javaType, s.type, s.name, value));
            }
        }
        for (Map.Entry<String, Map<String, List<Symbol>>> e : byPackage.entrySet()) {
            StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, List<Symbol>> t : e.getValue().entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (Symbol s : t.getValue()) {
                    // Fields are emitted as non-final statics, so they are not compile-time
                    // constants.
                    sb.append("    public static ").append(s.javaType).append(' ').append(s.name).append(" = ")
                            .append(s.javaType.equals("int[]") ? "new int[] " : "").append(s.value).append(";\n");
                }
                sb.append("  }\n");
            }
            sb.append("}\n");
            Path f = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.toString());
        }
    }

    static void compileR(Path gen) throws Exception {
        List<String> files;
        // Collects every .java file under gen, including aapt's app R.java and each library R.java
        // written above.
        try (Stream<Path> s = Files.walk(gen)) { files = s.filter(p -> p.toString().endsWith(".java")).map(Path::toString).collect(Collectors.toList()); }
        // Uses the javac of the JDK running this program.
        List<String> cmd = new ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "javac").toString(),
                "-nowarn", "-encoding", "UTF-8", "-d", target.resolve("classes").toString()));
        Path argFile = target.resolve("r-gen-files.txt");
        Files.write(argFile, files);
        // Passing the source list through an @ argument file keeps a long list off the command
        // line.
        cmd.add("@" + argFile);
        run(cmd);
    }

    // ---- 4. native libraries -------------------------------------------------------------------

    static void nativeLibraries() throws Exception {
        Path dir = Files.createDirectories(target.resolve("native"));
        for (String name : List.of("msaoaidsec", "cpuinfo-libs")) {
            Path lib = dir.resolve("lib" + name + ".so");
            // A library is built only when it is missing; an existing one is kept even if empty.c
            // has changed.
            if (!Files.exists(lib)) run(List.of("cc", "-shared", "-fPIC", "-o", lib.toString(), base.resolve("stubs/native/empty.c").toString()));
        }
    }

    // ---- helpers -----------------------------------------------------------------------------

    static void run(List<String> cmd) throws Exception {
        // inheritIO sends the tool's output straight to this process's console.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // The error message names only the first three words of the command.
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd.subList(0, Math.min(3, cmd.size()))));
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts children before their parents, so each directory is already empty
            // when it is deleted.
            for (Path x : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(x);
        }
    }
}
