/*
 * Part of the stand-in for the maker's servers (see stubs/README.md): builds the book files from
 * the text in data/books/ (an EPUB as a ZIP, a PDF written by hand, a PNG cover) and does the
 * download's encryption.
 */
package com.beldaza.standin;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

final class BookFiles {
    /** The time of every ZIP entry, so that a book's file is the same on each start. */
    private static final long ENTRY_TIME = 1577880000000L;

    /** A chapter of an EPUB or a page of a PDF. */
    record Section(String title, List<String> paragraphs) {
    }

    private BookFiles() {
    }

    /** A data text file less its comment lines (those starting with %). */
    static String text(Path file) throws IOException {
        // (?m) lets ^ match at every line start; a % line goes with its line break, or to the end
        // if it is last, so "a\n% x\nb" becomes "a\nb". A % later in a line stays.
        return Files.readString(file).replaceAll("(?m)^%.*(\\R|\\z)", "");
    }

    /** The chapters of an EPUB: one text file each, sorted by name; first line the title. */
    static List<Section> chapters(Path folder) throws IOException {
        List<Section> chapters = new ArrayList<>();
        try (Stream<Path> files = Files.list(folder)) {
            // Files.list gives no order, hence the sort; it compares whole path strings, so
            // chapter10.txt comes before chapter2.txt.
            for (Path file : files.filter(f -> f.toString().endsWith(".txt")).sorted().toList()) {
                String text = text(file).trim();
                // Each file needs a line after its title: with one line only, indexOf gives -1 and
                // substring throws StringIndexOutOfBoundsException. The rest keeps its leading
                // newline, which paragraphs trims.
                int end = text.indexOf('\n');
                chapters.add(new Section(text.substring(0, end).trim(), paragraphs(text.substring(end))));
            }
        }
        return chapters;
    }

    /** The sections of a PDF's text file: each starts with a line "# title". */
    static List<Section> sections(Path file) throws IOException {
        List<Section> sections = new ArrayList<>();
        // The split drops each '# ' marker and blank parts are skipped; text before the first
        // heading becomes a section titled by its own first line.
        for (String part : text(file).split("(?m)^# ")) {
            if (!part.isBlank()) {
                int end = part.indexOf('\n');
                sections.add(new Section(part.substring(0, end).trim(), paragraphs(part.substring(end))));
            }
        }
        return sections;
    }

    private static List<String> paragraphs(String text) {
        List<String> paragraphs = new ArrayList<>();
        // Paragraphs are parted by lines holding only whitespace; inside one, line breaks and runs
        // of spaces become single spaces. An empty text still gives one empty paragraph, as
        // "".split gives one element.
        for (String paragraph : text.trim().split("\\n\\s*\\n")) {
            paragraphs.add(paragraph.trim().replaceAll("\\s+", " "));
        }
        return paragraphs;
    }

    static int words(List<Section> sections) {
        int words = 0;
        for (Section section : sections) {
            for (String paragraph : section.paragraphs()) {
                // Splitting on a single space is enough because paragraphs has collapsed
                // whitespace; an empty paragraph still counts as one word.
                words += paragraph.split(" ").length;
            }
        }
        return words;
    }

    /** An EPUB 2 book: mimetype stored first, the container, the package, the NCX, the chapters. */
    static byte[] epub(String isbn, String title, List<String> authors, String language, List<Section> chapters)
            throws IOException {
        StringBuilder manifest = new StringBuilder();
        StringBuilder spine = new StringBuilder();
        StringBuilder navMap = new StringBuilder();
        StringBuilder creators = new StringBuilder();
        for (String author : authors) {
            creators.append("    <dc:creator>").append(xml(author)).append("</dc:creator>\n");
        }
        // Chapters count from 1, and the same i names the file, the manifest id, the spine entry,
        // the NCX navPoint and its playOrder, which keeps them in step.
        for (int i = 1; i <= chapters.size(); i++) {
            String name = "chapter" + i + ".xhtml";
            manifest.append("    <item id=\"chapter").append(i).append("\" href=\"").append(name)
                    .append("\" media-type=\"application/xhtml+xml\"/>\n");
            spine.append("    <itemref idref=\"chapter").append(i).append("\"/>\n");
            navMap.append("    <navPoint id=\"np").append(i).append("\" playOrder=\"").append(i).append("\"><navLabel><text>")
                    .append(xml(chapters.get(i - 1).title())).append("</text></navLabel><content src=\"").append(name)
                    .append("\"/></navPoint>\n");
        }
        String head = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            byte[] mimetype = "application/epub+zip".getBytes(StandardCharsets.US_ASCII);
            ZipEntry first = new ZipEntry("mimetype");
            // EPUB wants mimetype first and uncompressed; a STORED entry must have its size and
            // CRC set before putNextEntry, or ZipOutputStream throws ZipException.
            first.setMethod(ZipEntry.STORED);
            first.setSize(mimetype.length);
            CRC32 crc = new CRC32();
            crc.update(mimetype);
            first.setCrc(crc.getValue());
            put(zip, first, mimetype);
            put(zip, "META-INF/container.xml", head
                    + "<container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">\n"
                    + "  <rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles>\n"
                    + "</container>\n");
            put(zip, "OEBPS/content.opf", head
                    + "<package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\" unique-identifier=\"isbn\">\n"
                    + "  <metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\">\n"
                    + "    <dc:title>" + xml(title) + "</dc:title>\n" + creators
                    + "    <dc:language>" + language + "</dc:language>\n"
                    + "    <dc:identifier id=\"isbn\">urn:isbn:" + isbn + "</dc:identifier>\n"
                    + "  </metadata>\n  <manifest>\n"
                    + "    <item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>\n" + manifest
                    + "  </manifest>\n  <spine toc=\"ncx\">\n" + spine + "  </spine>\n</package>\n");
            put(zip, "OEBPS/toc.ncx", head
                    + "<ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\">\n"
                    + "  <head><meta name=\"dtb:uid\" content=\"urn:isbn:" + isbn + "\"/></head>\n"
                    + "  <docTitle><text>" + xml(title) + "</text></docTitle>\n"
                    + "  <navMap>\n" + navMap + "  </navMap>\n</ncx>\n");
            for (int i = 1; i <= chapters.size(); i++) {
                Section chapter = chapters.get(i - 1);
                StringBuilder body = new StringBuilder();
                for (String paragraph : chapter.paragraphs()) {
                    body.append("  <p>").append(xml(paragraph)).append("</p>\n");
                }
                put(zip, "OEBPS/chapter" + i + ".xhtml", head
                        + "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.1//EN\" \"http://www.w3.org/TR/xhtml11/DTD/xhtml11.dtd\">\n"
                        + "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n<head><title>" + xml(chapter.title())
                        + "</title></head>\n<body>\n  <h1>" + xml(chapter.title()) + "</h1>\n" + body + "</body>\n</html>\n");
            }
        }
        // The bytes are read only after the try has closed the ZipOutputStream, which writes the
        // central directory; inside the try the archive would be incomplete.
        return bytes.toByteArray();
    }

    private static void put(ZipOutputStream zip, String name, String text) throws IOException {
        put(zip, new ZipEntry(name), text.getBytes(StandardCharsets.UTF_8));
    }

    private static void put(ZipOutputStream zip, ZipEntry entry, byte[] data) throws IOException {
        entry.setTime(ENTRY_TIME);
        zip.putNextEntry(entry);
        zip.write(data);
        zip.closeEntry();
    }

    static String xml(String text) {
        // & is replaced first, or the & of the entities added after it would be escaped again: <
        // becomes &lt;, not &amp;lt;.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A PDF 1.4 with one A5 page per section, in the standard Helvetica font. */
    static byte[] pdf(List<Section> sections) {
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < sections.size(); i++) {
            // Object numbers are fixed: 1 is the catalog, 2 the page tree, 3 the font, then page i
            // (from 0) is 4+2i and its content 5+2i; two sections give Kids [ 4 0 R 6 0 R ] and
            // contents 5 and 7.
            kids.append(4 + 2 * i).append(" 0 R ");
        }
        // Objects must be added in exactly number order, since a list index plus one becomes the
        // object number below.
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [ " + kids + "] /Count " + sections.size() + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        for (int i = 0; i < sections.size(); i++) {
            Section section = sections.get(i);
            // Text starts 40 points from the left and 545 up; after the 16 pt title, T* moves down
            // one 15 pt leading and each ' moves down again before showing, leaving a blank line
            // under the title, as the T* after each paragraph does between paragraphs.
            StringBuilder text = new StringBuilder("BT\n/F1 16 Tf\n20 TL\n40 545 Td\n(" + pdfText(section.title()) + ") Tj\n/F1 11 Tf\n15 TL\nT*\n");
            for (String paragraph : section.paragraphs()) {
                for (String line : wrap(paragraph, 62)) {
                    text.append("(").append(pdfText(line)).append(") '\n");
                }
                text.append("T*\n");
            }
            // The page number sits in its own text object at 200, 30, near the bottom middle of
            // the 420-point-wide page.
            text.append("ET\nBT\n/F1 9 Tf\n200 30 Td\n(").append(i + 1).append(") Tj\nET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 420 595] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * i) + " 0 R >>");
            // /Length counts characters, which equal bytes because pdfText leaves only printable
            // ASCII and the file is written as ISO-8859-1; the newline before endstream is not
            // counted, as the format wants.
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            // These character counts are byte offsets for the same reason, and byte offsets are
            // what the xref table needs.
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        // Entry 0 is the required free entry; each entry is exactly 20 bytes: a 10-digit offset, a
        // space, a 5-digit generation, a space, n or f, a space and a newline.
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        // /Size is one more than the number of objects, as entry 0 counts; startxref gives the
        // byte offset of the xref line.
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String pdfText(String text) {
        // Anything outside printable ASCII becomes ?; then backslashes are escaped before
        // parentheses, or the backslashes added for ( and ) would be doubled, so a(b gives a\(b.
        return text.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    private static List<String> wrap(String paragraph, int width) {
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : paragraph.split(" ")) {
            // A word longer than width is never split; with width 62, a 60-character line and a
            // 3-letter word give 64 > 62, so the word starts a new line. An empty paragraph gives
            // one empty line.
            if (line.length() > 0 && line.length() + 1 + word.length() > width) {
                lines.add(line.toString());
                line.setLength(0);
            }
            line.append(line.length() > 0 ? " " : "").append(word);
        }
        lines.add(line.toString());
        return lines;
    }

    /** A cover: a small PNG of one colour given as "#rrggbb". */
    static byte[] cover(String colour) throws IOException {
        BufferedImage image = new BufferedImage(120, 180, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(colour).getRGB();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    static String sha1(byte[] data) throws GeneralSecurityException {
        return hex(MessageDigest.getInstance("SHA-1").digest(data));
    }

    static String hex(byte[] data) {
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            // A negative byte still prints as two digits: Formatter treats it as unsigned, so -1
            // gives ff.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** The device's public key as given to the login page: Base64 of its X.509 encoding. */
    static PublicKey publicKey(String base64) throws GeneralSecurityException {
        // Spaces turn back into +, as a + sent unencoded in a form arrives as a space; the MIME
        // decoder also skips line breaks and other characters outside Base64.
        byte[] encoded = Base64.getMimeDecoder().decode(base64.replace(' ', '+'));
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }

    /** The book file encrypted for a download: AES/ECB/PKCS5Padding under the book's key. */
    static byte[] encrypt(byte[] key, byte[] file) throws GeneralSecurityException {
        // PKCS5 padding grows the file to the next multiple of 16, by a full block when it is
        // already aligned: 100 bytes give 112 and 32 give 48. A key other than 16, 24 or 32 bytes
        // makes init throw.
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return aes.doFinal(file);
    }

    /** The book's key for the device: Base64 of the raw RSA encryption of the key's lower-case hex. */
    static String wrapKey(byte[] key, PublicKey device) throws GeneralSecurityException {
        // The 32 ASCII bytes of a 16-byte key's hex are taken as one number below the modulus; the
        // output is as long as the modulus, 256 bytes for 2048 bits, and decrypting it gives a
        // block ending in those 32 bytes.
        Cipher rsa = Cipher.getInstance("RSA/ECB/NoPadding");
        rsa.init(Cipher.ENCRYPT_MODE, device);
        return Base64.getEncoder().encodeToString(rsa.doFinal(hex(key).getBytes(StandardCharsets.US_ASCII)));
    }
}
