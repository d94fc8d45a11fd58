// Android resource step of the Maven build (no Gradle, no Android SDK), run by exec-maven-plugin in
// generate-sources with the JDK's single-file launcher:  java tools/AndroidRes.java <basedir> <build dir>
// after maven-dependency-plugin wrote the resolved AARs to <build dir>/aar/main.list and test.list.
//  1. unpacks every AAR; classes.jar and libs/*.jar go into <build dir>/classes (test-only AARs:
//     test-classes), which kotlinc, javac and surefire all have on their class paths;
//  2. runs Debian's aapt (AAPT1) once over src/main/res and the libraries' res: the app's R.java,
//     the merged R.txt and the resource package <build dir>/app-resources.ap_;
//  3. writes an R class per library package: the symbols of its R.txt, the values of the merged table;
//  4. writes test-classes/com/android/tools/test_config.properties for Robolectric.
// Environment: AAPT (default aapt), FRAMEWORK_RES (default Debian's framework-res.apk).

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Drives the resource step from main, which calls the static helpers in a fixed order. unpackAar
 * fills the class directories and returns each main AAR's folder; that folder's res, assets,
 * manifest and R.txt then feed the single aapt command that main builds and run executes. The
 * merged R.txt that aapt writes beside the AAR lists is parsed by readSymbols and handed to
 * writeLibraryR once per library package. The only shared state is the two static settings read
 * from the environment when the class loads. A missing framework-res.apk, an aapt that cannot
 * start or a failing aapt all end the JVM through die with status 1.
 */
public class AndroidRes {
  /**
   * env falls back to the default when the variable is unset or empty, so AAPT= behaves like no
   * setting at all.
   */
  static String aapt = env("AAPT", "aapt");
  static Path frameworkRes = Paths.get(env("FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk"));

  public static void main(String[] args) throws Exception {
    long t0 = System.currentTimeMillis();
    // args[0] is the project base and args[1] the build directory; both are made absolute because
    // they are handed to aapt and written into the properties file.
    Path base = Paths.get(args[0]).toAbsolutePath(), out = Paths.get(args[1]).toAbsolutePath();
    if (!Files.isRegularFile(frameworkRes)) {
      die("needs Debian's aapt and framework-res.apk: apt-get install -y aapt android-framework-res");
    }
    Path aarDir = out.resolve("aar"), unpacked = aarDir.resolve("x"), gen = out.resolve("generated-sources/r");
    // Only the unpacked AARs and the generated sources are cleared on each run; classes and
    // test-classes are kept, since other build output lives there too.
    deleteTree(unpacked);
    deleteTree(gen);
    Path classes = Files.createDirectories(out.resolve("classes"));
    Path testClasses = Files.createDirectories(out.resolve("test-classes"));
    List<Path> mainAars = readList(aarDir.resolve("main.list"));
    List<Path> testAars = readList(aarDir.resolve("test.list"));
    // An AAR on both lists is unpacked once, into classes, so test.list minus main.list leaves
    // only the test-only ones.
    testAars.removeAll(new HashSet<>(mainAars));

    // 1. unpack
    List<Path> libs = new ArrayList<>();
    // Only main AARs return their folders into libs; test-only AARs add classes but no resources
    // or R classes.
    for (Path aar : mainAars) libs.add(unpackAar(aar, unpacked, classes));
    for (Path aar : testAars) unpackAar(aar, unpacked, testClasses);

    // 2. aapt: app res first (with several -S the first definition wins), then the libraries in class-path order
    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    String appPackage = manifestPackage(manifest);
    // Several AARs can declare the same package, so each package keeps a list of R.txt files; the
    // TreeMap makes the R classes get written in package order.
    Map<String, List<Path>> libPackages = new TreeMap<>();   // package -> R.txt files
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors", "-M", manifest.toString(), "-I", frameworkRes.toString()));
    List<Path> resDirs = new ArrayList<>(List.of(base.resolve("src/main/res")));
    List<Path> assetDirs = new ArrayList<>(List.of(base.resolve("src/main/assets")));
    for (Path lib : libs) {
      resDirs.add(lib.resolve("res"));
      assetDirs.add(lib.resolve("assets"));
      String pkg = manifestPackage(lib.resolve("AndroidManifest.xml"));
      Path rTxt = lib.resolve("R.txt");
      // Libraries without a manifest package, with the app's own package (the R.java that aapt
      // writes already covers it), or with a missing or empty R.txt get no R class of their own.
      if (pkg != null && !pkg.equals(appPackage) && Files.exists(rTxt) && Files.size(rTxt) > 0) {
        libPackages.computeIfAbsent(pkg, k -> new ArrayList<>()).add(rTxt);
      }
    }
    // Directories that don't exist are left out, because aapt fails on a -S or -A path it cannot
    // read.
    for (Path r : resDirs) if (Files.isDirectory(r)) { cmd.add("-S"); cmd.add(r.toString()); }
    for (Path a : assetDirs) if (Files.isDirectory(a)) { cmd.add("-A"); cmd.add(a.toString()); }
    Files.createDirectories(gen);
    Path apk = out.resolve("app-resources.ap_");
    // -J puts the app's R.java into gen, and --output-text-symbols writes the merged R.txt into
    // aarDir, which is where step 3 reads it back.
    cmd.addAll(List.of("-J", gen.toString(), "--output-text-symbols", aarDir.toString(), "-F", apk.toString()));
    long t1 = System.currentTimeMillis();
    run(cmd);
    long t2 = System.currentTimeMillis();

    // 3. library R classes
    Map<String, String[]> merged = readSymbols(aarDir.resolve("R.txt"));
    for (Map.Entry<String, List<Path>> e : libPackages.entrySet()) writeLibraryR(e.getKey(), e.getValue(), merged, gen);

    // 4. Robolectric's build-system properties (the only three keys 4.18.1 reads)
    Path cfg = Files.createDirectories(testClasses.resolve("com/android/tools")).resolve("test_config.properties");
    Files.writeString(cfg, "android_merged_manifest=" + manifest + "\n" + "android_resource_apk=" + apk + "\n"
        + "android_custom_package=" + appPackage + "\n");
    System.out.printf("AndroidRes: %d AARs (+%d test-only), R for %s + %d library packages;"
        + " unpack %d ms, aapt %d ms, total %d ms%n", mainAars.size(), testAars.size(), appPackage,
        libPackages.size(), t1 - t0, t2 - t1, System.currentTimeMillis() - t0);
  }

  /** .../<group path>/<artifactId>/<version>/<artifactId>-<version>.aar -> x/<last group segment>_<file name>. */
  static Path unpackAar(Path aar, Path into, Path classesDir) throws IOException {
    // From .../com/google/android/material/material/<v>/material-<v>.aar, the third parent is
    // "material" (the last group segment), which gives the folder x/material_material-<v>.
    String group = aar.getParent().getParent().getParent().getFileName().toString();
    Path dir = into.resolve(group + "_" + aar.getFileName().toString().replaceFirst("\\.aar$", ""));
    try (ZipFile zip = new ZipFile(aar.toFile())) {
      for (ZipEntry e : Collections.list(zip.entries())) {
        String n = e.getName();
        // Entries whose name contains ".." are skipped, so that no copy can land outside dir.
        if (e.isDirectory() || n.contains("..")) continue;
        if (!(n.equals("classes.jar") || n.equals("R.txt") || n.equals("AndroidManifest.xml") || n.startsWith("res/")
            || n.startsWith("assets/") || (n.startsWith("libs/") && n.endsWith(".jar")))) continue;
        copy(zip, e, dir.resolve(n));
      }
    }
    List<Path> jars = new ArrayList<>();
    if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
    // The libs jars are sorted so the copy order is fixed; because copy replaces existing files, a
    // class in a later jar overwrites a class of the same name from classes.jar or from an earlier
    // jar.
    if (Files.isDirectory(dir.resolve("libs"))) try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
      s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
    }
    for (Path jar : jars) {
      try (ZipFile zip = new ZipFile(jar.toFile())) {
        for (ZipEntry e : Collections.list(zip.entries())) {
          String n = e.getName();
          // The jar manifest, the multi-release folders, module-info and the signature files are
          // per-jar metadata; once every jar is merged into one directory they would overwrite
          // each other, so they are dropped.
          if (e.isDirectory() || n.contains("..") || n.equals("META-INF/MANIFEST.MF") || n.startsWith("META-INF/versions/")
              || n.endsWith("module-info.class") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
          copy(zip, e, classesDir.resolve(n));
        }
      }
    }
    return dir;
  }

  static void copy(ZipFile zip, ZipEntry e, Path f) throws IOException {
    Files.createDirectories(f.getParent());
    // REPLACE_EXISTING lets a rerun, or a later jar, overwrite a file that is already there
    // instead of throwing.
    try (InputStream in = zip.getInputStream(e)) { Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING); }
  }

  /** R.txt lines "int[] styleable Foo { 0x1, 0x2 }" / "int attr bar 0x7f010000" by "class name". */
  static Map<String, String[]> readSymbols(Path rTxt) throws IOException {
    Map<String, String[]> m = new LinkedHashMap<>();
    for (String line : Files.readAllLines(rTxt)) {
      // The limit of 4 keeps a styleable array as one field: "int[] styleable Foo { 0x1, 0x2 }"
      // gives p[3] = "{ 0x1, 0x2 }". A line with fewer than four fields is skipped.
      String[] p = line.trim().split(" ", 4);
      if (p.length == 4) m.put(p[1] + " " + p[2], p);
    }
    return m;
  }

  /** A library's R: its own symbols with the merged table's values (symbols it lost stay 0). */
  static void writeLibraryR(String pkg, List<Path> rTxts, Map<String, String[]> merged, Path gen) throws IOException {
    Map<String, Map<String, String>> byClass = new TreeMap<>();
    for (Path rTxt : rTxts) {
      for (String[] sym : readSymbols(rTxt).values()) {
        String[] m = merged.get(sym[1] + " " + sym[2]);
        boolean array = sym[0].equals("int[]");
        // A symbol that the merged table no longer has gets 0, or an empty array for int[].
        String value = m != null ? m[3] : array ? "{ }" : "0";
        // Turns "{ 0x1, 0x2 }" into "{0x1, 0x2}" and "{ }" into "{}".
        if (array) value = value.replace("{ ", "{").replace(" }", "}");
        // The inner TreeMap sorts each class's fields by name, and a symbol repeated across R.txt
        // files of one package ends up as a single field.
        byClass.computeIfAbsent(sym[1], k -> new TreeMap<>())
            .put(sym[2], "    public static final " + sym[0] + " " + sym[2] + " = " + value + ";\n");
      }
    }
    StringBuilder sb = new StringBuilder("/* Generated by tools/AndroidRes.java. */\npackage ").append(pkg)
        .append(";\n\npublic final class R {\n");
    for (Map.Entry<String, Map<String, String>> c : byClass.entrySet()) {
      sb.append("  public static final class ").append(c.getKey()).append(" {\n");
      c.getValue().values().forEach(sb::append);
      sb.append("  }\n");
    }
    // The package androidx.core, for example, gives gen/androidx/core/R.java.
    Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, sb.append("}\n"));
  }

  static String env(String k, String d) { String v = System.getenv(k); return v == null || v.isEmpty() ? d : v; }

  /**
   * die ends the JVM with status 1 after printing the message to stderr.
   */
  static void die(String msg) { System.err.println("AndroidRes: " + msg); System.exit(1); }

  static List<Path> readList(Path f) throws IOException {
    // The list is one line of paths separated by the platform path separator; an empty file gives
    // an empty list.
    String s = Files.readString(f).trim();
    List<Path> l = new ArrayList<>();
    if (!s.isEmpty()) for (String p : s.split(File.pathSeparator)) l.add(Paths.get(p));
    return l;
  }

  /**
   * Takes the double-quoted package attribute of the first <manifest tag; [^>]*? keeps the match
   * inside that tag, and DOTALL lets the tag run across lines.
   */
  static final Pattern PACKAGE = Pattern.compile("<manifest\\b[^>]*?\\bpackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

  static String manifestPackage(Path manifest) throws IOException {
    // A missing manifest yields null, which makes main skip that library's R class.
    if (!Files.exists(manifest)) return null;
    Matcher m = PACKAGE.matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  static void run(List<String> cmd) throws Exception {
    Process p;
    try {
      // stderr is merged into stdout, so reading the one stream cannot stall on a full, unread
      // stderr pipe.
      p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    } catch (IOException e) {
      die("cannot run " + cmd.get(0) + ": apt-get install -y aapt android-framework-res");
      // die never returns, but Java's definite-assignment rule needs this return so that p is
      // known to be set below.
      return;
    }
    // All output is read before waitFor, so aapt never blocks on a full output pipe while this
    // side waits for it to exit.
    String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (!output.isBlank()) System.out.println(output.strip());
    if (rc != 0) die("failed (" + rc + "): " + String.join(" ", cmd));
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // In reverse order a path sorts before its prefix, so the files and subfolders are deleted
      // before the folder that holds them, and each folder is empty when Files.delete reaches it.
      for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
    }
  }
}
