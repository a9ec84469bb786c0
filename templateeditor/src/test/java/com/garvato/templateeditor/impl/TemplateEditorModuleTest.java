/*
 * Drives the TemplateEditorMdac module through its registered actions inside a live SWT display.
 * Each test builds a fresh module over an empty temporary project folder, runs actions by name on
 * model elements and inspects the editor shells that open. A self-rescheduling timer closes and
 * counts dialog shells, so tests can assert how many messages appeared without waiting on user
 * input. setUp starts that timer, and tearDown cancels it and closes every editor so shells from
 * one test do not enter the next test's counts.
 */
package com.garvato.templateeditor.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garvato.modelio.api.mdac.commands.IMdacAction;
import com.garvato.modelio.api.model.IUmlModel;
import com.garvato.modelio.api.model.extension.Module;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IArtifact;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.api.modelio.Version;
import com.garvato.modelio.api.module.MdacConfiguration;
import com.garvato.templateeditor.impl.commands.PackageTemplate;
import com.garvato.templateeditor.newNodes.TemplateEditorManager;
import com.garvato.templateeditor.utils.EditorResourcesManager;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TemplateEditorModuleTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Display.getDefault returns the display of the current thread, creating it if needed; shells
     * and timers below all belong to it.
     */
    private final Display display = Display.getDefault();
    private final IUmlModel model = Modelio.getInstance().getModelingSession().getModel();
    private TemplateEditorMdac mdac;
    private File project;
    /**
     * Incremented by closeDialogs; tests assert it to know how many dialogs an action raised.
     */
    private int dialogsClosed;
    /** Presses OK in each dialog that opens, as a user would. */
    private final Runnable closeDialogs = new Runnable() {
        @Override
        public void run() {
            // JFace windows store themselves as their shell's data, so only dialog shells match
            // here; editor shells are left open.
            for (Shell shell : TemplateEditorModuleTest.this.display.getShells()) {
                if (shell.getData() instanceof Dialog) {
                    TemplateEditorModuleTest.this.dialogsClosed++;
                    shell.close();
                }
            }
            // Re-arms itself, so polling continues every 100 ms until tearDown cancels it.
            TemplateEditorModuleTest.this.display.timerExec(100, this);
        }
    };

    @Before
    public void setUp() throws Exception {
        this.project = this.folder.newFolder("project");
        MdacConfiguration configuration = new MdacConfiguration(new File("src/main/resources"), this.project);
        // Points the module's JDK parameter at the running Java home; packaging needs it.
        configuration.setParameterValue("JDK", System.getProperty("java.home"));
        this.mdac = new TemplateEditorMdac(Modelio.getInstance().getModelingSession(),
                new Module("TemplateEditor", "", new Version(2, 1, 0, 9024)), configuration);
        // First firing of the dialog closer; every later firing is scheduled by closeDialogs
        // itself.
        this.display.timerExec(100, this.closeDialogs);
    }

    @After
    public void tearDown() {
        // A negative delay cancels the pending timer for this runnable.
        this.display.timerExec(-1, this.closeDialogs);
        TemplateEditorManager.getInstance().closeAllEditors();
    }

    /**
     * Runs the action whose name matches exactly, with a one-element selection, and returns the
     * action's own success flag. An unknown name throws an AssertionError carrying that name.
     */
    private boolean run(String actionName, IElement selected) {
        for (IMdacAction action : this.mdac.getActions()) {
            if (action.getName().equals(actionName)) {
                return action.run(List.of(selected));
            }
        }
        throw new AssertionError(actionName);
    }

    /**
     * Creates a new root package "Templates" and runs CreateTemplate on it. The package starts
     * empty, so its first owned element is the artifact the action made.
     */
    private IArtifact createTemplate() {
        IPackage owner = this.model.createPackage("Templates", null);
        assertTrue(run("CreateTemplate", owner));
        return (IArtifact) owner.getOwnedElements().get(0);
    }

    /**
     * Editor shells are recognised by their title prefix, for example "Template editor -
     * NewTemplate".
     */
    private List<Shell> editors() {
        return Arrays.stream(this.display.getShells()).filter(shell -> shell.getText().startsWith("Template editor"))
                .collect(Collectors.toList());
    }

    @Test
    public void registersTheThreeActions() {
        // Checks both the names and the order in which getActions returns them.
        assertEquals(List.of("EditTemplate: Edit template", "PackageTemplate: Package template",
                "CreateTemplate: Create template"), this.mdac.getActions().stream()
                        .map(action -> action.getName() + ": " + action.getLabel()).collect(Collectors.toList()));
    }

    @Test
    public void startIsRefusedByTheLicence() throws Exception {
        // The refused start shows exactly one dialog and writes nothing into the project folder.
        assertFalse(this.mdac.getSession().start());
        assertEquals(1, this.dialogsClosed);
        assertEquals(0, this.project.list().length);
    }

    @Test
    public void createTemplateMakesAnArtifactAndOpensItsEditor() {
        IArtifact template = createTemplate();
        assertEquals("NewTemplate", template.getName());
        assertTrue(template.isStereotyped("DocumentPublisher.Template"));
        assertEquals(List.of("Template editor - NewTemplate"),
                editors().stream().map(Shell::getText).collect(Collectors.toList()));
        // CreateTemplate returns false when the selection is an artifact rather than a package.
        assertFalse(run("CreateTemplate", template));
    }

    @Test
    public void editTemplateKeepsOneWindowPerArtifact() {
        IArtifact template = createTemplate();
        // Closes the editor opened by CreateTemplate, so the count below covers only EditTemplate;
        // the second run must not add a window.
        TemplateEditorManager.getInstance().closeAllEditors();
        assertTrue(run("EditTemplate", template));
        assertTrue(run("EditTemplate", template));
        assertEquals(1, editors().size());
    }

    @Test
    public void activateListenerOpensTemplatesOnly() {
        TemplateActivateListener listener = new TemplateActivateListener();
        assertFalse(listener.activateElement(null));
        assertFalse(listener.activateElement(this.model.createPackage("Other", null)));
        assertFalse(listener.activateElement(this.model.createArtifact("Plain", null, "Other")));
        // Null, a package and an artifact created with "Other" are all refused; only the artifact
        // created with "DocumentPublisher.Template" opens an editor.
        assertTrue(listener.activateElement(this.model.createArtifact("T", null, "DocumentPublisher.Template")));
        assertEquals(1, editors().size());
    }

    @Test
    public void saveStoresAValidTemplateOnly() {
        IArtifact template = createTemplate();
        Shell editor = editors().get(0);
        // Relies on the editor's child order: the first child is the XML text field and the second
        // is the save button.
        Text xml = (Text) editor.getChildren()[0];
        Button save = (Button) editor.getChildren()[1];

        // Renaming the root element makes the XML invalid; saving then raises one dialog and
        // leaves the artifact's name unchanged.
        xml.setText(xml.getText().replace("<template", "<broken"));
        save.notifyListeners(SWT.Selection, null);
        assertEquals(1, this.dialogsClosed);
        assertEquals("NewTemplate", template.getName());

        // Restores the root element and changes its name attribute. The count stays at 1, so a
        // valid save shows no dialog, and the artifact takes the name "Catalog".
        xml.setText(xml.getText().replace("<broken name=\"NewTemplate\"", "<template name=\"Catalog\"")
                .replace("</broken>", "</template>"));
        save.notifyListeners(SWT.Selection, null);
        assertEquals(1, this.dialogsClosed);
        assertEquals("Catalog", template.getName());
    }

    @Test
    public void packageTemplateWritesTheChosenJar() {
        IArtifact template = createTemplate();
        // Packaging reaches the peer through EditorResourcesManager, which the refused start never
        // set.
        EditorResourcesManager.getInstance().setMdac(this.mdac.getPeerMdac());
        File jar = new File(this.folder.getRoot(), "NewTemplate.jar");
        // Overriding askJarPath skips the file chooser. It also checks that the proposed file name
        // is the template name plus ".jar".
        new PackageTemplate() {
            @Override
            protected String askJarPath(String fileName) {
                assertEquals("NewTemplate.jar", fileName);
                return jar.getPath();
            }
        }.actionPerformed(List.of(template), this.mdac);
        assertTrue(jar.isFile());
        // A successful packaging ends with one dialog.
        assertEquals(1, this.dialogsClosed);
    }

    @Test
    public void stopClosesTheEditors() throws Exception {
        createTemplate();
        createTemplate();
        assertEquals(2, editors().size());
        // stop closes both editors opened above.
        this.mdac.getSession().stop();
        assertTrue(editors().isEmpty());
    }
}
