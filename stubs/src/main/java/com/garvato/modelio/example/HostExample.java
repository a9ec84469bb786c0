/* Example: does the part of the host programs (the modeling host and DocumentPublisher), which are
 * not rebuilt, so that the module and the templates can be started. It runs on the stand-ins of
 * stubs/ and loads the module and the templates by name, as the hosts do. */
package com.garvato.modelio.example;

import com.garvato.documentpublisher.api.DocumentPublisherPeerMdac;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.modelio.api.mdac.AbstractJavaMdac;
import com.garvato.modelio.api.mdac.commands.IMdacAction;
import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.model.IUmlModel;
import com.garvato.modelio.api.model.extension.IModule;
import com.garvato.modelio.api.model.extension.Module;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivity;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.api.modelio.Version;
import com.garvato.modelio.api.module.IMdacConfiguration;
import com.garvato.modelio.api.module.IPeerMdac;
import com.garvato.modelio.api.module.MdacConfiguration;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarFile;

import org.apache.log4j.BasicConfigurator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Usage, from the project's folder: HostExample CreateTemplate|EditTemplate|PackageTemplate, or
 * HostExample TEMPLATE TARGET_FILE where TEMPLATE is a template class name or a packaged jar.
 */
public class HostExample {
    /** A package stereotyped BusinessArchitecture holding two processes, a nodoc one and a package. */
    public static IPackage buildModel(IUmlModel model) {
        IPackage architecture = model.createPackage("Sales", null);
        architecture.addStereotype("BusinessArchitecture");
        model.createNote("description", architecture, "How orders are taken and billed.");
        IActivity order = process(model, architecture, "Order handling");
        model.createNote("description", order, "Takes the orders of the customers.");
        ITaggedValue kind = model.createTaggedValue("TogafProcess_kind", order);
        model.createTagParameter("Core", kind);
        IInterface received = model.createInterface("Order received", architecture);
        received.addStereotype("TogafEvent");
        model.createDependency("IOFlow", received, order);
        model.createStaticDiagram("Order flow", order).addStereotype("TogafEventDiagram");
        model.createNote("description", process(model, architecture, "Billing"), "Sends the invoices.");
        process(model, architecture, "Internal audit").addStereotype("nodoc");
        model.createPackage("Support", architecture).addStereotype("BusinessArchitecture");
        return architecture;
    }

    private static IActivity process(IUmlModel model, IPackage owner, String name) {
        IActivity process = model.createActivity(name, owner);
        process.addStereotype("TogafProcess");
        return process;
    }

    public static void main(String[] args) throws Exception {
        BasicConfigurator.configure();
        Display display = Display.getDefault();
        IModelingSession session = Modelio.getInstance().getModelingSession();
        IPackage architecture = buildModel(session.getModel());

        IMdacConfiguration configuration = new MdacConfiguration(new File("templateeditor/src/main/resources"),
                Files.createTempDirectory("project").toFile());
        configuration.setParameterValue("JDK", System.getProperty("java.home"));
        Modelio.getInstance().getModuleService().addPeerMdac(new DocumentPublisherPeerMdac(configuration));
        IModule module = new Module("TemplateEditor", "Creates and packages document templates", new Version(2, 1, 0, 9024));
        AbstractJavaMdac mdac = (AbstractJavaMdac) Class.forName("com.garvato.templateeditor.impl.TemplateEditorMdac")
                .getConstructor(IModelingSession.class, IModule.class, IMdacConfiguration.class)
                .newInstance(session, module, configuration);
        Modelio.getInstance().getModuleService().addPeerMdac(mdac.getPeerMdac());
        for (IMdacAction action : mdac.getActions()) {
            System.out.println("Action " + action.getName() + ": " + action.getLabel() + " - " + action.getTooltip());
        }
        // Nobody may be there to answer the licence dialog: it is closed after five seconds.
        Runnable closeDialogs = () -> Arrays.stream(display.getShells()).forEach(Shell::close);
        display.timerExec(5000, closeDialogs);
        System.out.println("Session started: " + mdac.getSession().start());
        display.timerExec(-1, closeDialogs);

        if (args.length == 2) {
            System.out.println("Document written: " + publish(args[0], args[1], architecture));
            return;
        }
        List<IElement> selection = new ArrayList<IElement>(List.of(architecture));
        if (!args[0].equals("CreateTemplate")) {
            run(mdac, "CreateTemplate", selection);
            selection.set(0, architecture.getOwnedElements().get(architecture.getOwnedElements().size() - 1));
            // start() was refused: this try begins behind the licence check, with what start() sets.
            Object resources = Class.forName("com.garvato.templateeditor.utils.EditorResourcesManager")
                    .getMethod("getInstance").invoke(null);
            resources.getClass().getMethod("setMdac", IPeerMdac.class).invoke(resources, mdac.getPeerMdac());
        }
        run(mdac, args[0], selection);
        while (Arrays.stream(display.getShells()).anyMatch(Shell::isVisible)) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
    }

    private static void run(AbstractJavaMdac mdac, String actionName, List<IElement> selection) {
        for (IMdacAction action : mdac.getActions()) {
            if (action.getName().equals(actionName)) {
                System.out.println(actionName + " run on " + selection + ": " + action.run(selection));
            }
        }
    }

    /** What DocumentPublisher does: loads the template and activates it on the package. */
    private static boolean publish(String template, String target, IPackage architecture) throws Exception {
        Class<?> templateClass;
        if (template.endsWith(".jar")) {
            String entry;
            try (JarFile jar = new JarFile(template)) {
                entry = jar.stream().filter(e -> e.getName().endsWith(".class")).findFirst().get().getName();
            }
            templateClass = new URLClassLoader(new URL[] { new File(template).toURI().toURL() },
                    HostExample.class.getClassLoader()).loadClass(entry.replace('/', '.').replace(".class", ""));
        } else {
            templateClass = Class.forName(template);
        }
        ITemplate document = (ITemplate) templateClass.getDeclaredConstructor().newInstance();
        return document.activate("", target, new ArrayList<IModelElement>(List.of(architecture)),
                ITemplate.GenerationMode.FULL, ITemplate.Target.HTML, 3, new ArrayList<ITemplate.DocumentContent>(),
                new ArrayList<>());
    }
}
