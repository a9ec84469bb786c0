/*
 * Converts a template, made of a name, document parameters, a root node and procedure nodes, to
 * and from XML. The XML is kept in a "template" note of an artifact, in a file, or in an editable
 * text area. write turns the fields into a DOM, using toElement recursively for the node trees.
 * read parses XML into local lists and assigns the fields only once the whole input has parsed and
 * passed its checks. The Save button runs save, which reads the text area and then calls
 * saveDataModel inside a modeling transaction. generateAndMakeJar passes the current fields to
 * TemplateClassGenerator.
 */
package com.garvato.templateeditor.newNodes;

import com.garvato.documentpublisher.api.template.TemplateParameter;
import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.model.ITransaction;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IArtifact;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.templateeditor.i18n.Messages;
import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.other.RootNode.RootType;
import com.garvato.templateeditor.utils.EditorResourcesManager;
import com.garvato.templateeditor.utils.MetaclassLoader;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * A template: its name, its document parameters, its root node and its procedures. It is kept in
 * its artifact as XML, in a note of type "template". Given a parent, the editor shows the XML in
 * a text area, with a Save button that stores the edited template into the artifact.
 */
public class TemplateEditor {
    /**
     * Note type that marks the note holding the template XML; loading and saving both find the
     * note by this type.
     */
    private static final String TEMPLATE_NOTE = "template";
    private static final Logger LOGGER = Logger.getLogger(TemplateEditor.class);

    private String name;
    private List<TemplateParameter> parameters = new ArrayList<TemplateParameter>();
    /**
     * Built from the first node element of the XML; every later node element becomes a procedure.
     */
    private NodeInstance root;
    private List<NodeInstance> procedures = new ArrayList<NodeInstance>();
    private IArtifact artifact;
    /**
     * Stays null when the editor is built without a parent; loadDataFromArtifact checks for this
     * before filling it.
     */
    private Text xmlText;

    /**
     * @param parent where the editor shows itself; null for no window
     */
    public TemplateEditor(Composite parent) {
        // With a null parent no widgets are created, so save, which reads xmlText, is never wired
        // to a button.
        if (parent != null) {
            parent.setLayout(new GridLayout(1, false));
            this.xmlText = new Text(parent, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
            this.xmlText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
            Button save = new Button(parent, SWT.PUSH);
            save.setText(Messages.getString("Ui.Editor.Save"));
            save.addListener(SWT.Selection, event -> save());
        }
    }

    /** Reads the template kept in the artifact; a new artifact gives a template with a root alone. */
    public void loadDataFromArtifact(IArtifact artifact) {
        this.artifact = artifact;
        this.name = artifact.getName();
        // The fields are reset before any note is read, so an artifact without a template note, or
        // whose note fails to parse, ends with a lone root node.
        this.parameters = new ArrayList<TemplateParameter>();
        this.root = new NodeInstance(new RootType());
        this.procedures = new ArrayList<NodeInstance>();
        // Each template note is read in turn and read replaces the fields, so when there are
        // several, the last one that parses wins; a failure is logged and the earlier state kept.
        for (INote note : artifact.getNotes()) {
            if (note.getNoteType().equals(TEMPLATE_NOTE)) {
                try {
                    read(new InputSource(new StringReader(note.getContent())));
                } catch (Exception e) {
                    LOGGER.error(Messages.getString("error.readTemplate", artifact.getName()), e);
                }
            }
        }
        if (this.xmlText != null) {
            this.xmlText.setText(toXml());
        }
    }

    /** Stores the template into the artifact, which takes the template's name. */
    public void saveDataModel(IArtifact artifact) throws Exception {
        artifact.setName(this.name);
        String xml = toXml();
        // Only the first template note is overwritten, and the method returns there; a new note is
        // created only when the artifact has none.
        for (INote note : artifact.getNotes()) {
            if (note.getNoteType().equals(TEMPLATE_NOTE)) {
                note.setContent(xml);
                return;
            }
        }
        Modelio.getInstance().getModelingSession().getModel().createNote(TEMPLATE_NOTE, artifact, xml);
    }

    /** @return true when the file is written */
    public boolean saveXmlFile(String path) {
        try {
            write(new StreamResult(new File(path)));
            return true;
        } catch (Exception e) {
            LOGGER.error(Messages.getString("error.writeXml", path), e);
            return false;
        }
    }

    /** Replaces the template by the one in the file; it is left as it was when the file is not a template. */
    public void loadXmlFile(String path) throws Exception {
        // The file URI is given as the system id, so the parser opens and reads the file itself.
        read(new InputSource(new File(path).toURI().toString()));
    }

    /**
     * Generates the template's class, compiles it with the JDK named by the module parameter "JDK"
     * and puts the class files in a jar at path.
     *
     * @return false, with the reason logged, when the JDK is not valid or the class does not compile
     */
    public boolean generateAndMakeJar(String path) {
        // The JDK location comes from the module's "JDK" configuration parameter and is validated
        // before any code is generated.
        String jdk = EditorResourcesManager.getInstance().getMdac().getConfiguration().getParameterValue("JDK");
        if (!EditorResourcesManager.getInstance().isValidJDK(jdk)) {
            LOGGER.error(Messages.getString("error.invalidJDK", jdk));
            return false;
        }
        try {
            String source = new TemplateClassGenerator(this.name, this.parameters, this.root, this.procedures).generate();
            return TemplateClassGenerator.compileToJar(jdk, this.name, source, new File(path));
        } catch (Exception e) {
            LOGGER.error(Messages.getString("error.package", this.name), e);
            return false;
        }
    }

    private void save() {
        IModelingSession session = Modelio.getInstance().getModelingSession();
        try {
            // The text is parsed before anything is written, so invalid XML only shows the error
            // dialog; on success read has already replaced the fields that saveDataModel stores.
            read(new InputSource(new StringReader(this.xmlText.getText())));
        } catch (Exception e) {
            MessageDialog.openError(this.xmlText.getShell(), Messages.getString("Ui.Editor.Error.title"),
                    Messages.getString("Ui.Editor.Error.invalid", e.getLocalizedMessage()));
            return;
        }
        ITransaction t = session.createTransaction(Messages.getString("transaction.saveTemplate"));
        try {
            saveDataModel(this.artifact);
            session.commit(t);
            // Clearing t after the commit lets the finally block roll back only when saveDataModel
            // or the commit threw.
            t = null;
        } catch (Exception e) {
            LOGGER.error(Messages.getString("error.saveTemplate", this.name), e);
        } finally {
            if (t != null) {
                session.rollback(t);
            }
        }
    }

    private String toXml() {
        StringWriter xml = new StringWriter();
        try {
            write(new StreamResult(xml));
        } catch (Exception e) {
            // Any failure while writing is rethrown unchecked, so callers such as
            // loadDataFromArtifact get no checked exception from toXml.
            throw new IllegalStateException(e);
        }
        return xml.toString();
    }

    private void write(StreamResult result) throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        // The root element is "template" and carries the name, followed by one "parameter" element
        // per parameter, then the root node and the procedures in list order; read expects this
        // same order.
        Element template = document.createElement("template");
        template.setAttribute("name", this.name);
        document.appendChild(template);
        for (TemplateParameter parameter : this.parameters) {
            Element element = document.createElement("parameter");
            element.setAttribute("name", parameter.getName());
            element.setAttribute("description", parameter.getDescription());
            element.setAttribute("default", parameter.getDefaultValue());
            template.appendChild(element);
        }
        template.appendChild(toElement(document, this.root));
        for (NodeInstance procedure : this.procedures) {
            template.appendChild(toElement(document, procedure));
        }
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        // Sets the indentation to two spaces; the whitespace text this adds is skipped again by
        // children when reading.
        transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
        transformer.transform(new DOMSource(document), result);
    }

    private static Element toElement(Document document, NodeInstance node) {
        Element element = document.createElement("node");
        // The node type is stored by its full class name, which toNode loads again through a
        // no-argument constructor.
        element.setAttribute("type", node.getNodeType().getClass().getName());
        if (node.getInputMetaclass() != null) {
            // Metaclasses are stored by simple name and resolved back through the MetaclassLoader
            // map when read.
            element.setAttribute("input", node.getInputMetaclass().getSimpleName());
        }
        if (node.getOutputMetaclass() != null) {
            element.setAttribute("output", node.getOutputMetaclass().getSimpleName());
        }
        for (Map.Entry<String, Object> parameter : node.getParameters().entrySet()) {
            Object value = parameter.getValue();
            Element param = document.createElement("param");
            param.setAttribute("name", parameter.getKey());
            // The type tag tells toNode how to convert the value back; for example a Boolean entry
            // sort=true becomes a param named "sort" with type "boolean" and value "true", and any
            // value other than a Boolean or Integer is tagged "String".
            param.setAttribute("type", value instanceof Boolean ? "boolean" : value instanceof Integer ? "int" : "String");
            param.setAttribute("value", String.valueOf(value));
            element.appendChild(param);
        }
        for (NodeInstance child : node.getChildren()) {
            element.appendChild(toElement(document, child));
        }
        return element;
    }

    /** Reads the whole template first, so that a failure leaves this one as it was. */
    private void read(InputSource input) throws Exception {
        Element template = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(input).getDocumentElement();
        List<TemplateParameter> readParameters = new ArrayList<TemplateParameter>();
        List<NodeInstance> nodes = new ArrayList<NodeInstance>();
        // Every child that is not a "parameter" element is read as a node, whatever its tag name.
        for (Element element : children(template)) {
            if (element.getTagName().equals("parameter")) {
                readParameters.add(new TemplateParameter(element.getAttribute("name"),
                        element.getAttribute("description"), element.getAttribute("default")));
            } else {
                nodes.add(toNode(element));
            }
        }
        // These checks run only after everything has been read, so a root element not named
        // "template", a template with no nodes, or one whose first node is not a RootType throws
        // before any field changes.
        if (!template.getTagName().equals("template") || nodes.isEmpty()
                || !(nodes.get(0).getNodeType() instanceof RootType)) {
            throw new IllegalArgumentException(Messages.getString("error.notTemplate"));
        }
        this.name = template.getAttribute("name");
        this.parameters = readParameters;
        // Removing the first node makes it the root and leaves the procedures in document order.
        this.root = nodes.remove(0);
        this.procedures = nodes;
    }

    private static NodeInstance toNode(Element element) throws ReflectiveOperationException {
        NodeInstance node = new NodeInstance(
                (INodeType) Class.forName(element.getAttribute("type")).getDeclaredConstructor().newInstance());
        if (element.hasAttribute("input")) {
            node.setInputMetaclass(metaclass(element.getAttribute("input")));
        }
        if (element.hasAttribute("output")) {
            node.setOutputMetaclass(metaclass(element.getAttribute("output")));
        }
        for (Element child : children(element)) {
            // Child elements named "node" become child nodes in document order; every other child
            // element is taken as a parameter.
            if (child.getTagName().equals("node")) {
                node.getChildren().add(toNode(child));
            } else {
                String value = child.getAttribute("value");
                String type = child.getAttribute("type");
                // "boolean" goes through Boolean.valueOf, so any text but "true" in any case gives
                // false; "int" goes through Integer.valueOf, so "3" gives 3 and non-numeric text
                // throws out of read; any other type keeps the text.
                node.setParameter(child.getAttribute("name"), type.equals("boolean") ? Boolean.valueOf(value)
                        : type.equals("int") ? (Object) Integer.valueOf(value) : value);
            }
        }
        return node;
    }

    private static Class<? extends IElement> metaclass(String simpleName) {
        Class<? extends IElement> metaclass = MetaclassLoader.getAllMetaclasses().get(simpleName);
        // An unknown simple name throws, which makes read fail and leaves the template unchanged.
        if (metaclass == null) {
            throw new IllegalArgumentException(Messages.getString("error.unknownMetaclass", simpleName));
        }
        return metaclass;
    }

    private static List<Element> children(Element parent) {
        List<Element> result = new ArrayList<Element>();
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            // Only element children are kept, which drops the indentation whitespace and comments
            // between tags.
            if (child instanceof Element) {
                result.add((Element) child);
            }
        }
        return result;
    }
}
