package com.garvato.templateeditor.newNodes;

import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.api.template.TemplateParameter;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.other.NodeCallNode.NodeCallType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.log4j.Logger;

/**
 * Writes the Java class of a template: one private method per node, named and coded by the
 * node's path ("1_2" is the second child of the root's method "1"); each procedure is a method
 * with its own root number, which its calls run.
 */
class TemplateClassGenerator {
    private static final Logger LOGGER = Logger.getLogger(TemplateClassGenerator.class);

    private final String name;
    private final List<TemplateParameter> parameters;
    private final NodeInstance root;
    private final List<NodeInstance> procedures;
    private final Map<String, String> procedureCodes = new HashMap<String, String>();
    private final Set<String> nodeTypes = new LinkedHashSet<String>();
    private final StringBuilder methods = new StringBuilder();
    private int instances;

    TemplateClassGenerator(String name, List<TemplateParameter> parameters, NodeInstance root,
            List<NodeInstance> procedures) {
        this.name = name;
        this.parameters = parameters;
        this.root = root;
        this.procedures = procedures;
        for (int i = 0; i < procedures.size(); i++) {
            this.procedureCodes.put(procedures.get(i).getString("name"), String.valueOf(i + 2));
        }
    }

    String generate() {
        this.nodeTypes.add(this.root.getNodeType().getClass().getName());
        method("1", "produceRootElement", this.root.getChildren());
        for (int i = 0; i < this.procedures.size(); i++) {
            this.nodeTypes.add(this.procedures.get(i).getNodeType().getClass().getName());
            method(String.valueOf(i + 2), "produce" + (i + 2), this.procedures.get(i).getChildren());
        }
        StringBuilder out = new StringBuilder();
        out.append("package com.garvato.templates;\n\n")
                .append("import com.garvato.documentpublisher.api.exceptions.FormatNotImplementedException;\n")
                .append("import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;\n")
                .append("import com.garvato.documentpublisher.api.template.ITemplate;\n")
                .append("import com.garvato.documentpublisher.api.template.Revision;\n")
                .append("import com.garvato.documentpublisher.api.template.TemplateParameter;\n")
                .append("import com.garvato.documentpublisher.engine.generation.ActivationContext;\n")
                .append("import com.garvato.documentpublisher.engine.generation.IterationContext;\n")
                .append("import com.garvato.documentpublisher.utils.modelio.log.DocumentPublisherLogger;\n")
                .append("import com.garvato.modelio.api.model.uml.infrastructure.IElement;\n")
                .append("import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;\n")
                .append("import com.garvato.templateeditor.newNodes.NodeManager;\n")
                .append("import com.garvato.templateeditor.newNodes.model.INavigationBehavior;\n")
                .append("import com.garvato.templateeditor.newNodes.model.INodeType;\n")
                .append("import com.garvato.templateeditor.newNodes.model.IProductionBehavior;\n")
                .append("import com.garvato.templateeditor.newNodes.model.NodeInstance;\n\n")
                .append("import java.util.AbstractList;\nimport java.util.ArrayList;\nimport java.util.Calendar;\n\n")
                .append("import org.apache.log4j.Logger;\n\n")
                .append("public class ").append(this.name).append(" implements ITemplate {\n")
                .append("    private ActivationContext activationContext;\n    private Logger logger;\n\n")
                .append("    private void loadAllNodes() {\n")
                .append("        NodeManager entry = NodeManager.getInstance();\n")
                .append("        AbstractList<INodeType> nodes = new ArrayList<INodeType>();\n");
        for (String nodeType : this.nodeTypes) {
            out.append("        nodes.add(new ").append(nodeType).append("());\n");
        }
        out.append("        for (INodeType workNode : nodes) {\n")
                .append("            entry.registerNode(new NodeInstance(workNode));\n        }\n    }\n\n")
                .append("    protected void filterNodoc(AbstractList<IElement> source) {\n")
                .append("        for (IElement element : new ArrayList<IElement>(source))\n")
                .append("            if ((element instanceof IModelElement) && ((IModelElement) element).isStereotyped(\"nodoc\"))\n")
                .append("                source.remove(element);\n    }\n\n")
                .append("    public ").append(this.name).append("() {\n        loadAllNodes();\n")
                .append("        logger = DocumentPublisherLogger.getInstance();\n")
                .append("        activationContext = new ActivationContext();\n");
        for (TemplateParameter parameter : this.parameters) {
            out.append("        activationContext.addParameter(new TemplateParameter(").append(literal(parameter.getName()))
                    .append(", ").append(literal(parameter.getDescription())).append(", ")
                    .append(literal(parameter.getDefaultValue())).append("));\n");
        }
        out.append("    }\n\n")
                .append("    @Override\n    public TemplateParameter getParameter(String parameterName) {\n")
                .append("        return activationContext.getParameter(parameterName);\n    }\n\n")
                .append("    @Override\n    public AbstractList<TemplateParameter> getParameters() {\n")
                .append("        return activationContext.getParameters();\n    }\n\n")
                .append("    @Override\n    public String getTemplateDescription() {\n        return ")
                .append(literal(this.root.getString("description"))).append(";\n    }\n\n")
                .append("    @Override\n    public String getTemplateName() {\n        return ")
                .append(literal(this.name)).append(";\n    }\n\n")
                .append("    @Override\n    public boolean activate(String baseFile, String targetFile,\n")
                .append("            AbstractList<IModelElement> elements, ITemplate.GenerationMode generationMode, ITemplate.Target targetFormat,\n")
                .append("            int tocDepth, AbstractList<ITemplate.DocumentContent> documentContent,\n")
                .append("            AbstractList<Revision> documentRevisions) throws TemplateNodeException, FormatNotImplementedException {\n")
                .append("        logger.info(").append(literal(this.name + " activated at ")).append(" + Calendar.getInstance().getTime());\n")
                .append("        try {\n")
                .append("            activationContext.setTargetFormat(targetFormat);\n")
                .append("            activationContext.setMode(generationMode);\n")
                .append("            activationContext.setDocumentContent(documentContent);\n")
                .append("            activationContext.setRevisions(documentRevisions);\n")
                .append("            NodeInstance rootInstance = new NodeInstance();\n")
                .append("            rootInstance.setNodeTypeClass(").append(literal(this.root.getNodeType().getClass().getName())).append(");\n")
                .append("            rootInstance.setContext(activationContext);\n");
        setParameters(out, "rootInstance", this.root);
        out.append("            // special case : targetFile and basefile are overriden\n")
                .append("            rootInstance.setParameter(\"targetFile\", targetFile);\n")
                .append("            rootInstance.setParameter(\"baseFile\", baseFile);\n")
                .append("            int fromCount = elements.size();\n")
                .append("            IProductionBehavior rb = (IProductionBehavior) rootInstance.getNodeType().getNodeBehavior();\n")
                .append("            for (int i = 0; i < fromCount; i++) {\n")
                .append("                IterationContext currentIterationContext = new IterationContext(elements.get(i));\n")
                .append("                IElement currentElement = elements.get(i);\n")
                .append("                currentIterationContext.setParameter(\"titleLevel\", tocDepth);\n")
                .append("                rb.beginProduction(rootInstance, currentElement, i, fromCount, currentIterationContext);\n")
                .append("                produceRootElement(currentElement, i, fromCount, currentIterationContext);\n")
                .append("            }\n")
                .append("            if (rb.endProduction(rootInstance, null))\n")
                .append("                activationContext.incrementProductionCount();\n")
                .append("        } catch (TemplateNodeException e) { throw e; } catch (Exception e) {\n")
                .append("            logger.debug(e);\n")
                .append("            throw new TemplateNodeException(\"1\", ").append(literal(this.name)).append(", e.getLocalizedMessage());\n")
                .append("        }\n")
                .append("        logger.info(").append(literal(this.name + " completed at ")).append(" + Calendar.getInstance().getTime());\n")
                .append("        return true;\n    }\n")
                .append(this.methods).append("}\n");
        return out.toString();
    }

    /** The method that runs the children, in order, on the source. */
    private void method(String code, String methodName, List<NodeInstance> children) {
        StringBuilder body = new StringBuilder();
        calls(body, "            ", "source", "index", "size", code, children);
        append(code, methodName, body);
        nodes(code, children);
    }

    /** The method of one node, then those of its children. */
    private void node(String code, NodeInstance node) {
        this.nodeTypes.add(node.getNodeType().getClass().getName());
        String instance = "instance" + (++this.instances);
        StringBuilder body = new StringBuilder();
        body.append("            NodeInstance ").append(instance).append(" = new NodeInstance();\n")
                .append("            ").append(instance).append(".setNodeTypeClass(")
                .append(literal(node.getNodeType().getClass().getName())).append(");\n")
                .append("            ").append(instance).append(".setContext(activationContext);\n");
        if (node.getInputMetaclass() != null) {
            body.append("            ").append(instance).append(".setInputMetaclass(")
                    .append(node.getInputMetaclass().getName()).append(".class);\n");
        }
        if (node.getOutputMetaclass() != null) {
            body.append("            ").append(instance).append(".setOutputMetaclass(")
                    .append(node.getOutputMetaclass().getName()).append(".class);\n");
        }
        setParameters(body, instance, node);
        if (node.getNodeType().getNodeBehavior() instanceof INavigationBehavior) {
            String result = instance + "Result";
            body.append("            INavigationBehavior nb = (INavigationBehavior) ").append(instance)
                    .append(".getNodeType().getNodeBehavior();\n")
                    .append("            AbstractList<IElement> ").append(result).append(" = nb.navigate(")
                    .append(instance).append(", source, index, size, context);\n")
                    .append("            // system filter\n")
                    .append("            this.filterNodoc(").append(result).append(");\n")
                    .append("            for (int i = 0; i < ").append(result).append(".size(); i++) {\n")
                    .append("                context.addContext(new IterationContext(").append(result).append(".get(i)));\n")
                    .append("                IElement currentElement = ").append(result).append(".get(i);\n");
            calls(body, "                ", "currentElement", "i", result + ".size()", code, node.getChildren());
            body.append("                context.removeContext();\n            }\n");
        } else {
            body.append("            IProductionBehavior bp = (IProductionBehavior) ").append(instance)
                    .append(".getNodeType().getNodeBehavior();\n")
                    .append("            bp.beginProduction(").append(instance).append(", source, index, size, context);\n")
                    .append("            {\n");
            calls(body, "                ", "source", "index", "size", code, node.getChildren());
            body.append("            }\n")
                    .append("            if (bp.endProduction(").append(instance).append(", context))\n")
                    .append("                activationContext.incrementProductionCount();\n");
        }
        append(code, "produce" + code, body);
        nodes(code, node.getChildren());
    }

    /** Calls the children's methods; a call runs its procedure's method. */
    private void calls(StringBuilder body, String indent, String source, String index, String size, String code,
            List<NodeInstance> children) {
        for (int i = 0; i < children.size(); i++) {
            NodeInstance child = children.get(i);
            this.nodeTypes.add(child.getNodeType().getClass().getName());
            String method = child.getNodeType() instanceof NodeCallType
                    ? this.procedureCodes.get(child.getString("name"))
                    : code + "_" + (i + 1);
            body.append(indent).append("produce").append(method).append("(").append(source).append(", ")
                    .append(index).append(", ").append(size).append(", context);\n");
        }
    }

    /** The methods of the children that are not calls, after their parent's. */
    private void nodes(String code, List<NodeInstance> children) {
        for (int i = 0; i < children.size(); i++) {
            if (!(children.get(i).getNodeType() instanceof NodeCallType)) {
                node(code + "_" + (i + 1), children.get(i));
            }
        }
    }

    /** A method without body has no try: javac refuses a catch of what nothing in it throws. */
    private void append(String code, String methodName, StringBuilder body) {
        this.methods.append("\n    private void ").append(methodName)
                .append("(IElement source, int index, int size, IterationContext context) throws TemplateNodeException {\n");
        if (body.length() == 0) {
            this.methods.append("    }\n");
            return;
        }
        this.methods.append("        try {\n").append(body)
                .append("        } catch (TemplateNodeException e) { throw e; } catch (Exception e) {\n")
                .append("            logger.debug(e);\n")
                .append("            throw new TemplateNodeException(\"").append(code).append("\", ")
                .append(literal(this.name)).append(", e.getLocalizedMessage());\n")
                .append("        }\n    }\n");
    }

    private static void setParameters(StringBuilder body, String instance, NodeInstance node) {
        for (Map.Entry<String, Object> parameter : node.getParameters().entrySet()) {
            Object value = parameter.getValue();
            body.append("            ").append(instance).append(".setParameter(").append(literal(parameter.getKey()))
                    .append(", ").append(value instanceof String ? literal((String) value) : String.valueOf(value))
                    .append(");\n");
        }
    }

    private static String literal(String text) {
        StringBuilder result = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                result.append('\\').append(c);
            } else if (c < ' ' || c > '~') {
                result.append(String.format("\\u%04x", (int) c));
            } else {
                result.append(c);
            }
        }
        return result.append('"').toString();
    }

    /**
     * Compiles the class with the JDK's javac, against the jars or folders holding the classes it
     * uses, and writes its class files in a jar.
     *
     * @return false, with the compiler's message logged, when it does not compile
     */
    static boolean compileToJar(String jdk, String className, String source, File jar) throws Exception {
        Path work = Files.createTempDirectory("template");
        try {
            Path java = work.resolve("com/garvato/templates/" + className + ".java");
            Files.createDirectories(java.getParent());
            Files.write(java, source.getBytes(StandardCharsets.UTF_8));
            Path classes = Files.createDirectories(work.resolve("classes"));
            Set<String> classpath = new LinkedHashSet<String>();
            for (Class<?> used : List.of(ITemplate.class, NodeInstance.class, Logger.class)) {
                classpath.add(Paths.get(used.getProtectionDomain().getCodeSource().getLocation().toURI()).toString());
            }
            Process javac = new ProcessBuilder(new File(jdk, "bin/javac").getPath(), "-nowarn", "-encoding", "UTF-8",
                    "-d", classes.toString(), "-cp", String.join(File.pathSeparator, classpath), java.toString())
                    .redirectErrorStream(true).start();
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            javac.getInputStream().transferTo(message);
            if (javac.waitFor() != 0) {
                LOGGER.error(message.toString());
                return false;
            }
            Manifest manifest = new Manifest();
            manifest.getMainAttributes().putValue("Manifest-Version", "1.0");
            try (OutputStream file = new FileOutputStream(jar); JarOutputStream out = new JarOutputStream(file, manifest);
                    Stream<Path> files = Files.walk(classes)) {
                for (Path path : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    out.putNextEntry(new JarEntry(classes.relativize(path).toString().replace(File.separatorChar, '/')));
                    Files.copy(path, out);
                    out.closeEntry();
                }
            }
            return true;
        } finally {
            try (Stream<Path> files = Files.walk(work)) {
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
    }
}
