/*
 * Runs in a fixed order. It reads the two AAR lists, unpacks each AAR once under target/aar and
 * copies its class entries into the class folders, then gathers every res folder and declares all
 * @+id names in a generated ids.xml. It then runs aapt once over everything, turns the R.txt aapt
 * writes into one R class per library, and writes the test config properties. Each library's R
 * needs aapt to have succeeded, because its ids come from the app's R.txt rather than the
 * library's own.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build preparation, run by Maven before javac: brings the AndroidX AARs onto the class path
 * (their classes.jar into target/classes, test-scope ones into target/test-classes), links the
 * app's and the libraries' resources with aapt, and writes the R classes and the resource
 * package that Robolectric loads.
 * Arguments: the target folder and the framework-res.apk that aapt links against.
 */
public class Prep {
  static Path target;

  public static void main(String[] args) throws Exception {
    target = Paths.get(args[0]);
    String framework = args[1];
    List<Path> main = aars("aar-main.txt");
    List<Path> test = aars("aar-test.txt");
    // An AAR on both lists is unpacked only into classes, so it is not copied twice.
    test.removeAll(main);
    List<Path[]> libRes = new ArrayList<>();
    // Index 0 holds the AAR and index 1 its unpack folder; only the folder is read later.
    for (Path aar : main) libRes.add(new Path[] {aar, unpack(aar, target.resolve("classes"))});
    for (Path aar : test) unpack(aar, target.resolve("test-classes"));

    Path gen = target.resolve("generated-sources/r");
    Path ids = target.resolve("aapt/ids-res/values");
    Files.createDirectories(gen);
    Files.createDirectories(ids);
    List<String> resDirs = new ArrayList<>(List.of("src/main/res"));
    for (Path[] lib : libRes) if (Files.isDirectory(lib[1].resolve("res"))) resDirs.add(lib[1].resolve("res").toString());
    Set<String> idNames = new TreeSet<>();
    // Word characters and dots are matched, so "@+id/title" yields title; the TreeSet drops names
    // seen in several files and sorts them.
    Pattern plusId = Pattern.compile("@\\+id/([\\w.]+)");
    for (String dir : resDirs) for (Path f : xmlFiles(Paths.get(dir))) {
      Matcher m = plusId.matcher(Files.readString(f));
      while (m.find()) idNames.add(m.group(1));
    }
    StringBuilder idsXml = new StringBuilder("<resources>\n");
    for (String id : idNames) idsXml.append("<item type=\"id\" name=\"").append(id).append("\"/>\n");
    Files.writeString(ids.resolve("ids.xml"), idsXml.append("</resources>\n"));

    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors", "-M", "src/main/AndroidManifest.xml", "-I", framework));
    for (String dir : resDirs) cmd.addAll(List.of("-S", dir));
    // ids.getParent() is the ids-res folder, since -S takes a res folder whose values subfolder
    // holds ids.xml.
    cmd.addAll(List.of("-S", ids.getParent().toString(), "-J", gen.toString(),
        "--output-text-symbols", target.resolve("aapt").toString(), "-F", target.resolve("app.ap_").toString()));
    if (Files.isDirectory(Paths.get("src/main/assets"))) cmd.addAll(List.of("-A", "src/main/assets"));
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    // A non-zero exit stops here, before R.txt would be read.
    if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

    Map<String, String> values = new HashMap<>();
    for (String line : Files.readAllLines(target.resolve("aapt/R.txt"))) {
      // A line such as "int id title 0x7f080001" splits into type, resource type, name and value,
      // keyed as "id title"; the limit of four keeps an int[] value with spaces in one piece.
      String[] f = line.split(" ", 4);
      values.put(f[1] + " " + f[2], f[3]);
    }
    for (Path[] lib : libRes) {
      Path rTxt = lib[1].resolve("R.txt");
      if (!Files.exists(rTxt)) continue;
      Matcher pkg = Pattern.compile("package=\"([\\w.]+)\"").matcher(Files.readString(lib[1].resolve("AndroidManifest.xml")));
      // The match is not checked: a manifest without a package attribute makes group throw.
      pkg.find();
      writeR(pkg.group(1), Files.readAllLines(rTxt), values, gen);
    }

    Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(config.getParent());
    Files.writeString(config, "android_merged_manifest=" + Paths.get("src/main/AndroidManifest.xml").toAbsolutePath()
        + "\nandroid_resource_apk=" + target.resolve("app.ap_").toAbsolutePath()
        + "\nandroid_merged_assets=" + Paths.get("src/main/assets").toAbsolutePath()
        + "\nandroid_custom_package=com.briteren.android.pitch\n");
  }

  static List<Path> aars(String list) throws IOException {
    List<Path> result = new ArrayList<>();
    // Split on the platform path separator; jars and an empty list drop out because only .aar
    // entries are kept.
    for (String s : Files.readString(target.resolve(list)).trim().split(File.pathSeparator))
      if (s.endsWith(".aar")) result.add(Paths.get(s));
    return result;
  }

  /** Unzips an AAR once, copies its classes into the given folder and fixes its res for aapt v1. */
  static Path unpack(Path aar, Path classes) throws IOException {
    // The folder is named after the AAR's file name alone.
    Path dir = target.resolve("aar").resolve(aar.getFileName().toString());
    // The marker is written last, so an interrupted unpack is redone on the next run and fixRes
    // runs at most once per folder.
    if (!Files.exists(dir.resolve(".done"))) {
      unzip(Files.newInputStream(aar), dir, n -> true);
      for (Path f : xmlFiles(dir.resolve("res"))) Files.writeString(f, fixRes(Files.readString(f)));
      Files.writeString(dir.resolve(".done"), "");
    }
    List<Path> jars = new ArrayList<>(List.of(dir.resolve("classes.jar")));
    if (Files.isDirectory(dir.resolve("libs"))) try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
      s.filter(j -> j.toString().endsWith(".jar")).forEach(jars::add);
    }
    // Only .class entries are copied; a jar listed but absent is skipped.
    for (Path jar : jars) if (Files.exists(jar)) unzip(Files.newInputStream(jar), classes, n -> n.endsWith(".class"));
    return dir;
  }

  static void unzip(InputStream in, Path dir, java.util.function.Predicate<String> keep) throws IOException {
    try (ZipInputStream zip = new ZipInputStream(in)) {
      for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
        if (e.isDirectory() || !keep.test(e.getName()) || e.getName().startsWith("META-INF")) continue;
        Path out = dir.resolve(e.getName());
        Files.createDirectories(out.getParent());
        Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /** Rewrites what aapt v1 rejects in library res written for aapt2. */
  static String fixRes(String xml) {
    // For example <id name="x"/> becomes <item type="id" name="x"/>, and <attr
    // name="android:textSize" format="dimension"/> loses its format in either attribute order.
    xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
    xml = xml.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
    xml = xml.replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
    // A percentage dimen such as <dimen name="a">50%</dimen> becomes <item type="dimen"
    // name="a">50%</item>.
    return xml.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
  }

  static List<Path> xmlFiles(Path dir) throws IOException {
    // A missing folder yields an empty list, so a library without res adds no files.
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.walk(dir)) {
      return s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
    }
  }

  /** A library's R holding only its own symbols, with the ids that aapt gave them. */
  static void writeR(String pkg, List<String> symbols, Map<String, String> values, Path gen) throws IOException {
    Map<String, StringBuilder> types = new TreeMap<>();
    for (String line : symbols) {
      String[] f = line.split(" ", 4);
      String value = values.get(f[1] + " " + f[2]);
      // Symbols missing from the app's R.txt are left out.
      if (value == null) continue;
      // For int[] the value "{ 0x1, 0x2 }" becomes "new int[] { 0x1, 0x2 }".
      types.computeIfAbsent(f[1], t -> new StringBuilder()).append("    public static final ").append(f[0])
          .append(' ').append(f[2]).append(" = ").append(f[0].equals("int[]") ? value.replace("{", "new int[] {") : value).append(";\n");
    }
    StringBuilder r = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
    types.forEach((type, body) -> r.append("  public static final class ").append(type).append(" {\n").append(body).append("  }\n"));
    Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(file.getParent());
    Files.writeString(file, r.append("}\n"));
  }
}
