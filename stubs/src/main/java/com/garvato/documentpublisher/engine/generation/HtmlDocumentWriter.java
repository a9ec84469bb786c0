/* Stand-in for DocumentPublisher, a module that cannot be had: its document writer, which really
 * writes an HTML file (headings, paragraphs, lists, runs, images). */
package com.garvato.documentpublisher.engine.generation;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the document as a tree of blocks: a block is opened, gets its children, and is closed;
 * a closed block may still be removed. Section numbers are given when the file is written, so a
 * removed section takes no number.
 */
public class HtmlDocumentWriter {
    public static class Block {
        public final String tag;
        public final String style;
        public final String text;
        public final List<Block> children = new ArrayList<Block>();
        private Block parent;
        private int level;
        private boolean numbered;
        private boolean newPage;

        Block(String tag, String style, String text) {
            this.tag = tag;
            this.style = style;
            this.text = text == null ? "" : text;
        }
    }

    private final String title;
    private final File target;
    private final Block body = new Block("body", null, null);
    private Block current = this.body;
    private int images;

    public HtmlDocumentWriter(String title, File target) {
        this.title = title;
        this.target = target;
    }

    /** Adds a block inside the open one and opens it. */
    public Block open(String tag, String style, String text) {
        Block block = new Block(tag, style, text);
        block.parent = this.current;
        this.current.children.add(block);
        this.current = block;
        return block;
    }

    /** A section heading at the given level (1 for the outermost). */
    public Block openSection(String style, String text, int level, boolean numbered, boolean newPage) {
        Block section = open("section", style, text);
        section.level = level;
        section.numbered = numbered;
        section.newPage = newPage;
        return section;
    }

    /** Closes the open block and returns it. */
    public Block close() {
        Block block = this.current;
        this.current = block.parent;
        return block;
    }

    public Block getOpenBlock() {
        return this.current;
    }

    public void remove(Block block) {
        block.parent.children.remove(block);
    }

    /** How many sections are open. */
    public int getSectionDepth() {
        int depth = 0;
        for (Block block = this.current; block != null; block = block.parent) {
            if (block.level > 0) {
                depth++;
            }
        }
        return depth;
    }

    /** A new file beside the document, for one of its images. */
    public File newImageFile() {
        String name = this.target.getName().replaceFirst("\\.[^.]*$", "");
        return new File(this.target.getAbsoluteFile().getParentFile(), name + "_" + (++this.images) + ".png");
    }

    public void write() throws IOException {
        StringBuilder out = new StringBuilder("<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"utf-8\">\n<title>")
                .append(escape(this.title)).append("</title>\n</head>\n<body>\n<p class=\"Title\">")
                .append(escape(this.title)).append("</p>\n");
        render(this.body.children, "", out);
        out.append("</body>\n</html>\n");
        Files.write(this.target.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void render(List<Block> blocks, String number, StringBuilder out) {
        int count = 0;
        for (Block block : blocks) {
            String style = block.style == null ? "" : " class=\"" + escape(block.style) + "\"";
            if (block.tag.equals("img")) {
                out.append("<img src=\"").append(escape(block.text)).append("\" alt=\"\">\n");
            } else if (block.level > 0) {
                String childNumber = block.numbered ? number + (++count) + "." : number;
                int h = Math.min(block.level, 6);
                out.append("<section").append(style).append(block.newPage ? " style=\"page-break-before:always\"" : "")
                        .append(">\n<h").append(h).append('>').append(block.numbered ? childNumber + " " : "")
                        .append(escape(block.text)).append("</h").append(h).append(">\n");
                render(block.children, childNumber, out);
                out.append("</section>\n");
            } else {
                out.append('<').append(block.tag).append(style).append('>').append(escape(block.text));
                render(block.children, number, out);
                out.append("</").append(block.tag).append(">\n");
            }
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
