/*
 * Checks the behaviour of single node types outside any template by calling their navigation or
 * production behaviour directly. Each test builds NodeInstances from name/value pairs and attaches
 * them to one ActivationContext, whose writer renders HTML into a temporary file. The nodes run
 * against the example model's Sales package and its first behaviour. Navigation results are
 * reduced to names, or to values for tag parameters. Production goes begin, children, end, so
 * nested sections and lists can be checked, and html() flushes the writer and cuts out the body
 * for exact comparison.
 */
package com.garvato.templateeditor.newNodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.HtmlDocumentWriter;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivity;
import com.garvato.modelio.api.model.uml.behavior.common.IBehavior;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.ITagParameter;
import com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.example.HostExample;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType;
import com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType;
import com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType;
import com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType;
import com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType;
import com.garvato.templateeditor.newNodes.production.ListNode.ListType;
import com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType;
import com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType;
import com.garvato.templateeditor.newNodes.production.SectionNode.SectionType;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NodeRulesTest {
    /**
     * Work run between beginProduction and endProduction. It may throw, so nested produce calls
     * and assertions can be passed as lambdas.
     */
    private interface Children {
        void run() throws Exception;
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Shared by every node of a test, so nested productions write into the same document and share
     * section numbering.
     */
    private final ActivationContext context = new ActivationContext();
    /**
     * JUnit creates a new test instance per test, so each test builds the example model again.
     */
    private final IPackage sales = HostExample.buildModel(Modelio.getInstance().getModelingSession().getModel());
    /**
     * Sales' first owned behaviour, the activity named "Order handling".
     */
    private final IActivity order = (IActivity) this.sales.getOwnedBehavior().get(0);
    private File target;

    @Before
    public void setUp() throws Exception {
        this.target = this.folder.newFile("document.html");
        this.context.setWriter(new HtmlDocumentWriter("Rules", this.target));
    }

    /**
     * Parameters alternate name and value; for example ("text", "$Name", "numbering", true) sets
     * two parameters. An odd count fails at parameters[i + 1] with an index error.
     */
    private NodeInstance node(INodeType type, Object... parameters) {
        NodeInstance node = new NodeInstance(type);
        node.setContext(this.context);
        for (int i = 0; i < parameters.length; i += 2) {
            node.setParameter((String) parameters[i], parameters[i + 1]);
        }
        return node;
    }

    /**
     * Sets the output metaclass, then navigates with 0, 1 and a fresh IterationContext on the
     * source. Tag parameters map to their value; every other result is cast to IModelElement for
     * its name.
     */
    private List<String> navigate(NodeInstance node, Class<? extends IElement> output, IElement source) throws Exception {
        node.setOutputMetaclass(output);
        return ((INavigationBehavior) node.getNodeType().getNodeBehavior())
                .navigate(node, source, 0, 1, new IterationContext(source)).stream()
                .map(element -> element instanceof ITagParameter ? ((ITagParameter) element).getValue()
                        : ((IModelElement) element).getName())
                .collect(Collectors.toList());
    }

    /**
     * Returns the result of endProduction, which these tests read as whether the node produced
     * anything.
     */
    private boolean produce(NodeInstance node, IElement source, Children children) throws Exception {
        IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
        behavior.beginProduction(node, source, 0, 1, new IterationContext(source));
        children.run();
        return behavior.endProduction(node, null);
    }

    private boolean produce(NodeInstance node, IElement source) throws Exception {
        return produce(node, source, () -> {
        });
    }

    /**
     * write() flushes the whole document to the file. The content starts after the writer's first
     * "</p>\n", which is 5 characters long, and stops at "</body>"; for example
     * "<p>T</p>\nX</body>" yields "X".
     */
    private String html() throws Exception {
        this.context.getWriter().write();
        String html = new String(Files.readAllBytes(this.target.toPath()), StandardCharsets.UTF_8);
        return html.substring(html.indexOf("</p>\n") + 5, html.indexOf("</body>"));
    }

    @Test
    public void navigationsGiveNewListsSortedOnDemand() throws Exception {
        // With sort on, names come back alphabetically.
        NodeInstance processes = node(new SmartNavigationType(), "relation", "OwnedBehavior", "sort", true,
                "outputStereotype", "TogafProcess", "inputStereotype", "None");
        assertEquals(List.of("Billing", "Internal audit", "Order handling"), navigate(processes, IBehavior.class, this.sales));
        processes.setParameter("sort", false);
        // With sort off, model order is kept, and Order handling comes first.
        assertEquals("Order handling", navigate(processes, IBehavior.class, this.sales).get(0));
        INavigationBehavior behavior = (INavigationBehavior) processes.getNodeType().getNodeBehavior();
        // Removing from one returned list, here with a null iteration context, does not shrink the
        // next result, so each call builds a new list.
        behavior.navigate(processes, this.sales, 0, 1, null).remove(0);
        assertEquals(3, navigate(processes, IBehavior.class, this.sales).size());
        // The activity owns no behaviours, so navigating from it gives an empty list.
        assertEquals(List.of(), navigate(processes, IBehavior.class, this.order));
    }

    @Test
    public void filtersCheckStereotypesNamesAndOwners() throws Exception {
        NodeInstance filter = node(new FilterType(), "inputStereotype", "BusinessArchitecture", "nameFilter", "ale",
                "parentFilterStereotype", "None");
        // "ale" matches as a substring of "Sales".
        assertEquals(List.of("Sales"), navigate(filter, IPackage.class, this.sales));
        // Sales passes the stereotype and name checks but is not an IActivity, so it is dropped.
        assertEquals(List.of(), navigate(filter, IActivity.class, this.sales));
        filter.setParameter("nameFilter", "Billing");
        assertEquals(List.of(), navigate(filter, IPackage.class, this.sales));
        filter.setParameter("inputStereotype", "");
        // With inputStereotype empty, the name filter "Billing" still rejects Sales.
        assertEquals(List.of(), navigate(filter, IPackage.class, this.sales));
        filter.setParameter("parentFilterStereotype", "BusinessArchitecture");
        // Billing, the second behaviour, passes because its owner Sales carries
        // BusinessArchitecture and the empty inputStereotype places no stereotype condition on
        // Billing itself.
        assertEquals(List.of("Billing"), navigate(filter, IActivity.class, this.sales.getOwnedBehavior().get(1)));

        NodeInstance finder = node(new SmartFinderType(), "outputStereotype", "BusinessArchitecture");
        // The finder returns Support and not the starting package Sales.
        assertEquals(List.of("Support"), navigate(finder, IPackage.class, this.sales));
        finder.setParameter("inputStereotype", "TogafProcess");
        // Sales fails the added TogafProcess input condition, so nothing is found.
        assertEquals(List.of(), navigate(finder, IPackage.class, this.sales));
    }

    @Test
    public void notesTaggedValuesAndParametersAreSelectedByName() throws Exception {
        assertEquals(List.of("description"),
                navigate(node(new NoteNavigationType(), "noteName", "description"), null, this.order));
        assertEquals(List.of(), navigate(node(new NoteNavigationType(), "noteName", "summary"), null, this.order));
        NodeInstance tags = node(new TaggedValueNavigationType(), "taggedValueName", "TogafProcess_kind");
        assertEquals(List.of("TogafProcess_kind"), navigate(tags, ITaggedValue.class, this.order));
        // Following "Actual" from the activity's first tag yields its parameter, reported by
        // value.
        assertEquals(List.of("Core"), navigate(node(new SmartNavigationType(), "relation", "Actual"), ITagParameter.class,
                this.order.getTags().get(0)));
    }

    @Test
    public void emptySectionsAreRemovedOrGetTheirAlternativeText() throws Exception {
        NodeInstance outer = node(new SectionType(), "text", "$Name", "sectionStyle", "Titre n", "numbering", true,
                "removeEmptySection", true);
        NodeInstance removed = node(new SectionType(), "text", "Removed", "sectionStyle", "Titre n", "numbering", true,
                "removeEmptySection", true);
        NodeInstance kept = node(new SectionType(), "text", "Kept", "sectionStyle", "Titre n+1", "numbering", true,
                "alternativeText", "NA");
        assertTrue(produce(outer, this.sales, () -> {
            // The empty section with removeEmptySection reports false and writes nothing, while
            // the kept one writes its alternative text.
            assertFalse(produce(removed, this.sales));
            assertTrue(produce(kept, this.sales));
        }));
        // At top level the empty section is still dropped, as the expected HTML holds only the
        // outer section.
        assertFalse(produce(removed, this.sales));
        // The removed section took no number, so the kept one is 1.1 rather than 1.2.
        assertEquals("<section class=\"Titre n\">\n<h1>1. Sales</h1>\n<section class=\"Titre n+1\">\n"
                + "<h3>1.1. Kept</h3>\n<p>NA</p>\n</section>\n</section>\n", html());
    }

    @Test
    public void textsTakeTheCurrentElementsProperties() throws Exception {
        // "$Missing" expands to nothing, so the text is just the name; characterStyle "None" adds
        // no span.
        assertTrue(produce(node(new ParagraphType(), "text", "$Name$Missing", "paragraphStyle", "Texte",
                "characterStyle", "None"), this.order));
        // "$Text" gives nothing on this activity, so removeEmptyParagraph drops the paragraph and
        // the result is false.
        assertFalse(produce(node(new ParagraphType(), "text", "$Text", "removeEmptyParagraph", true), this.order));
        // A list with no items reports false and writes nothing.
        assertFalse(produce(node(new ListType(), "listStyle", "Numbered"), this.order));
        ITagParameter core = this.order.getTags().get(0).getActual().get(0);
        // The list item reads the tag parameter, so "$Value" gives "Core", and listLevel 2 becomes
        // class "level2".
        assertTrue(produce(node(new ListType(), "listStyle", "Bullet"), this.order,
                () -> assertTrue(produce(node(new ListItemType(), "text", "Kind: ", "listLevel", 2), core,
                        () -> assertTrue(produce(node(new CharacterType(), "text", "$Value", "characterStyle", "Accentuation"), core))))));
        assertEquals("<p class=\"Texte\">Order handling</p>\n"
                + "<ul class=\"Bullet\"><li class=\"level2\">Kind: <span class=\"Accentuation\">Core</span>\n</li>\n</ul>\n", html());
    }

    @Test
    public void listPropertiesFollowTheirLinkKindAndDirection() throws Exception {
        // Shared pairs; each node below then adds its direction flag, and the last pair varies the
        // target stereotype.
        Object[] events = { "text", "Events: ", "value", "IOFlow", "targetstereotype", "TogafEvent", "listLevel", 1 };
        NodeInstance outgoing = node(new ListPropertiesType(), events);
        outgoing.setParameter("depends", true);
        // "depends" finds no IOFlow link from the activity to a TogafEvent.
        assertFalse(produce(outgoing, this.order));
        NodeInstance products = node(new ListPropertiesType(), events);
        products.setParameter("impacted", true);
        products.setParameter("targetstereotype", "TogafProduct");
        // "impacted" finds no linked TogafProduct.
        assertFalse(produce(products, this.order));
        NodeInstance incoming = node(new ListPropertiesType(), events);
        incoming.setParameter("impacted", true);
        assertTrue(produce(incoming, this.order));
        // Produced without a list parent, the item is written as a bare li with no ul.
        assertEquals("<li class=\"level1\">Events: <span>Order received</span>\n</li>\n", html());
    }
}
