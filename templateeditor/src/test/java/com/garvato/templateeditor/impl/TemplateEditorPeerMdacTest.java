/*
 * Tests TemplateEditorPeerMdac's XML import, XML export and jar packaging end to end against the
 * shared modeling session. The CATALOG text is written to a temporary file and imported into a
 * package. Its export is checked for typed parameters and for a stable round trip, and the
 * packaged jar is loaded in its own class loader and run against the example model to check the
 * HTML it writes. Failure cases check that a bad import or packaging run leaves neither an
 * artifact nor a jar behind.
 */
package com.garvato.templateeditor.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.modelio.api.model.IUmlModel;
import com.garvato.modelio.api.model.extension.Module;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.statik.IArtifact;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.api.modelio.Version;
import com.garvato.modelio.api.module.MdacConfiguration;
import com.garvato.modelio.example.HostExample;
import com.garvato.templateeditor.utils.EditorResourcesManager;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TemplateEditorPeerMdacTest {
    /**
     * Prefix substituted for each "NODES." placeholder in CATALOG, so every type attribute becomes
     * a full class name such as
     * com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType.
     */
    private static final String NODES = "com.garvato.templateeditor.newNodes.";
    /** Filter, smart navigation, sections, paragraphs, list, item, run, note navigation, procedure, calls. */
    static final String CATALOG = """
            <template name="Catalog">
              <parameter name="Title" description="Document title" default="Process catalog"/>
              <node type="NODES.other.RootNode.RootType">
                <node type="NODES.navigation.FilterNode.FilterType" input="IPackage" output="IPackage">
                  <param name="inputStereotype" value="BusinessArchitecture"/>
                  <param name="sort" type="boolean" value="false"/>
                  <node type="NODES.production.SectionNode.SectionType">
                    <param name="text" value="$Name"/><param name="sectionStyle" value="Titre n"/>
                    <param name="numbering" type="boolean" value="true"/>
                    <node type="NODES.other.NodeCallNode.NodeCallType"><param name="name" value="notes"/></node>
                    <node type="NODES.navigation.SmartNavigationNode.SmartNavigationType" input="IPackage" output="IBehavior">
                      <param name="relation" value="OwnedBehavior"/><param name="outputStereotype" value="TogafProcess"/>
                      <param name="sort" type="boolean" value="true"/>
                      <node type="NODES.production.SectionNode.SectionType">
                        <param name="text" value="Processus $Name"/><param name="sectionStyle" value="Titre n+1"/>
                        <node type="NODES.production.ParagraphNode.ParagraphType"><param name="text" value="About $Name"/></node>
                        <node type="NODES.other.NodeCallNode.NodeCallType"><param name="name" value="notes"/></node>
                        <node type="NODES.production.ListNode.ListType">
                          <param name="listStyle" value="Bullet"/>
                          <node type="NODES.production.ListItemNode.ListItemType">
                            <param name="text" value="Name: "/><param name="listLevel" type="int" value="1"/>
                            <node type="NODES.production.CharacterNode.CharacterType">
                              <param name="text" value="$Name"/><param name="characterStyle" value="Accentuation"/>
                            </node>
                          </node>
                        </node>
                      </node>
                    </node>
                  </node>
                </node>
              </node>
              <node type="NODES.other.ProcedureNode.ProcedureType">
                <param name="name" value="notes"/>
                <node type="NODES.navigation.NoteNavigationNode.NoteNavigationType" input="IModelElement" output="INote">
                  <param name="noteName" value="description"/>
                  <node type="NODES.production.ParagraphNode.ParagraphType"><param name="text" value="$Content"/></node>
                </node>
              </node>
            </template>
            """.replace("NODES.", NODES);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final IUmlModel model = Modelio.getInstance().getModelingSession().getModel();
    private TemplateEditorPeerMdac peer;
    private MdacConfiguration configuration;

    @Before
    public void setUp() throws Exception {
        this.configuration = new MdacConfiguration(new File("src/main/resources"), this.folder.newFolder("project"));
        // Gives packaging a JDK that holds javac; packagingWithoutJavacWritesNoJar overrides this
        // per test.
        this.configuration.setParameterValue("JDK", System.getProperty("java.home"));
        this.peer = new TemplateEditorMdac(Modelio.getInstance().getModelingSession(),
                new Module("TemplateEditor", "", new Version(2, 1, 0, 9024)), this.configuration).getPeerMdac();
        // What start() sets up behind the licence check, which the stand-in always refuses.
        EditorResourcesManager.getInstance().setMdac(this.peer);
    }

    /**
     * Writes CATALOG as UTF-8 into a new temporary file and imports it under the owner, returning
     * the created artifact.
     */
    private IArtifact importCatalog(IPackage owner) throws Exception {
        File xml = this.folder.newFile();
        Files.write(xml.toPath(), CATALOG.getBytes(StandardCharsets.UTF_8));
        return this.peer.importTemplateFromXml(owner, xml);
    }

    private String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void exportedTemplateImportsUnderAnotherPackage() throws Exception {
        IArtifact template = importCatalog(this.model.createPackage("Templates", null));
        File exported = this.folder.newFile();
        // Export reports success with true.
        assertTrue(this.peer.exportTemplateToXml(template, exported));
        String xml = read(exported);
        // The metaclass names of navigation nodes are written as input and output attributes.
        assertTrue(xml.contains("input=\"IPackage\" output=\"IBehavior\""));
        assertTrue(xml.contains("<param name=\"sort\" type=\"boolean\" value=\"true\"/>"));
        assertTrue(xml.contains("<param name=\"listLevel\" type=\"int\" value=\"1\"/>"));
        // The "text" parameter had no type in CATALOG, yet export writes it with an explicit
        // String type, like the boolean and int ones above.
        assertTrue(xml.contains("<param name=\"text\" type=\"String\" value=\"$Name\"/>"));

        IPackage other = this.model.createPackage("Other", null);
        IArtifact copy = this.peer.importTemplateFromXml(other, exported);
        // The other package owns exactly one element, the imported copy, which keeps the template
        // name and stereotype.
        assertEquals(List.of(copy), other.getOwnedElements());
        assertEquals("Catalog", copy.getName());
        assertTrue(copy.isStereotyped("DocumentPublisher.Template"));
        File again = this.folder.newFile();
        assertTrue(this.peer.exportTemplateToXml(copy, again));
        // The copy's export must match the first export character for character, so an import
        // followed by an export loses nothing that the first export wrote.
        assertEquals(xml, read(again));
    }

    @Test
    public void failedImportLeavesNoArtifact() throws Exception {
        IPackage owner = this.model.createPackage("Templates", null);
        File page = this.folder.newFile();
        // Neither the root element nor the node type matches what a template needs.
        Files.write(page.toPath(), "<html><node type=\"java.lang.String\"/></html>".getBytes(StandardCharsets.UTF_8));
        // A malformed file and a missing file both make the import return null.
        assertNull(this.peer.importTemplateFromXml(owner, page));
        assertNull(this.peer.importTemplateFromXml(owner, new File(this.folder.getRoot(), "missing.xml")));
        // Neither failed import may leave a partial artifact in the owner.
        assertTrue(owner.getOwnedElements().isEmpty());
    }

    @Test
    public void packagedTemplateWritesItsDocumentFromTheJar() throws Exception {
        IArtifact template = importCatalog(this.model.createPackage("Templates", null));
        File jar = new File(this.folder.getRoot(), "Catalog.jar");
        // Packaging succeeds and the jar file exists at the chosen path.
        assertTrue(this.peer.packageTemplate(template, jar));

        // The test class loader is the parent, so ITemplate and the node classes resolve from the
        // test classpath while the template class comes from the jar; try-with-resources closes
        // the loader.
        try (URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader())) {
            // The generated class is named after the template, in the com.garvato.templates
            // package.
            ITemplate catalog = (ITemplate) loader.loadClass("com.garvato.templates.Catalog").getDeclaredConstructor()
                    .newInstance();
            assertEquals("Catalog", catalog.getTemplateName());
            File target = new File(this.folder.getRoot(), "catalog.html");
            assertTrue(catalog.activate("", target.getPath(),
                    new ArrayList<IModelElement>(List.of(HostExample.buildModel(this.model))), ITemplate.GenerationMode.FULL,
                    ITemplate.Target.HTML, 3, new ArrayList<ITemplate.DocumentContent>(), new ArrayList<>()));
            String html = read(target);
            // With no value supplied, the Title parameter's default ends up as the document title.
            assertTrue(html.contains("<title>Process catalog</title>"));
            // The package section is numbered and is followed directly by the "notes" procedure's
            // paragraph from the package's description note.
            assertTrue(html.contains("<h1>1. Sales</h1>\n<p>How orders are taken and billed.</p>"));
            // Within the process section come, in order, the "About" paragraph, the procedure's
            // note paragraph and then the bullet list with its accented name.
            assertTrue(html.contains("<h3>Processus Billing</h3>\n<p>About Billing</p>\n<p>Sends the invoices.</p>\n"
                    + "<ul class=\"Bullet\"><li class=\"level1\">Name: <span class=\"Accentuation\">Billing</span>"));
            // sort=true on the smart navigation puts Billing before Order handling.
            assertTrue(html.indexOf("Processus Billing") < html.indexOf("Processus Order handling"));
            // The Support package of the example model is not reached from the single element
            // passed to activate.
            assertFalse(html.contains("Support"));
        }
    }

    @Test
    public void packagingWithoutJavacWritesNoJar() throws Exception {
        IArtifact template = importCatalog(this.model.createPackage("Templates", null));
        // Replaces the JDK with an empty folder that has no bin/javac; packaging then returns
        // false and creates no jar.
        this.configuration.setParameterValue("JDK", this.folder.newFolder("jre").getPath());
        File jar = new File(this.folder.getRoot(), "Catalog.jar");
        assertFalse(this.peer.packageTemplate(template, jar));
        assertFalse(jar.exists());
    }
}
