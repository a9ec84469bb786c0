/*
 * Runs the ProcessEventControlProductCatalog template against the example model and checks the
 * HTML document it writes. Two more cases check activation with no elements and the error code
 * raised when a node type has been removed from NodeManager's registry.
 */
package com.garvato.templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.example.HostExample;
import com.garvato.templateeditor.newNodes.NodeManager;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.production.SectionNode.SectionType;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProcessEventControlProductCatalogTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Calls activate with fixed settings, FULL mode and HTML output, and wraps the given elements
     * in a new list; zero elements is allowed.
     */
    private boolean activate(ITemplate template, File target, IModelElement... elements) throws Exception {
        return template.activate("", target.getPath(), new ArrayList<IModelElement>(List.of(elements)),
                ITemplate.GenerationMode.FULL, ITemplate.Target.HTML, 3, new ArrayList<ITemplate.DocumentContent>(),
                new ArrayList<>());
    }

    @Test
    public void writesTheCatalogOfTheModel() throws Exception {
        File target = new File(this.folder.getRoot(), "catalog.html");
        assertTrue(activate(new ProcessEventControlProductCatalog(), target,
                HostExample.buildModel(Modelio.getInstance().getModelingSession().getModel())));

        String html = new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8);
        assertTrue(html.contains("<h1>1. Sales</h1>"));
        assertTrue(html.contains("<h3>1.1. Description</h3>"));
        assertTrue(html.contains("How orders are taken and billed."));
        assertTrue(html.contains("<h2>1.2. Liste des Processus</h2>"));
        // Processes are listed in name order and numbered under "1.2".
        assertTrue(html.indexOf("1.2.1. Processus Billing") < html.indexOf("1.2.2. Processus Order handling"));
        assertTrue(html.contains("Catégorie : <span class=\"Accentuation\">Core</span>"));
        assertTrue(html.contains("Evénements déclencheurs : <span>Order received</span>"));
        // The diagram image is written next to the target as catalog_1.png and referenced with its
        // caption.
        assertTrue(html.contains("<img src=\"catalog_1.png\" alt=\"\">\n<figcaption>Order flow</figcaption>"));
        assertTrue(new File(this.folder.getRoot(), "catalog_1.png").isFile());
        assertTrue(html.contains("<h1>2. Support</h1>"));
        // Internal audit, a behaviour of Sales, is not listed.
        assertFalse(html.contains("Internal audit"));
    }

    @Test
    public void writesNothingWithoutElements() throws Exception {
        File target = new File(this.folder.getRoot(), "empty.html");
        // With no elements, activate still returns true but writes no file.
        assertTrue(activate(new ProcessEventControlProductCatalog(), target));
        assertFalse(target.exists());
    }

    @Test
    public void reportsAnUnregisteredNodeTypeWithTheNodeCode() throws Exception {
        ProcessEventControlProductCatalog template = new ProcessEventControlProductCatalog();
        // Reflection reaches NodeManager's private "nodes" map, which is keyed by node type class
        // name; removing SectionType makes activation fail.
        Field field = NodeManager.class.getDeclaredField("nodes");
        field.setAccessible(true);
        Map<?, ?> nodes = (Map<?, ?>) field.get(NodeManager.getInstance());
        nodes.remove(SectionType.class.getName());
        try {
            activate(template, new File(this.folder.getRoot(), "failed.html"),
                    HostExample.buildModel(Modelio.getInstance().getModelingSession().getModel()));
            // Reached only if activation did not throw.
            fail();
        } catch (TemplateNodeException e) {
            // The exception carries the code of the node whose type could not be found.
            assertEquals("2_1", e.getCode());
        } finally {
            // NodeManager is a shared singleton, so SectionType is registered again for later
            // tests in the same JVM.
            NodeManager.getInstance().registerNode(new NodeInstance(new SectionType()));
        }
    }
}
