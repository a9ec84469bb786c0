/* Stand-in for the modeling host's API: a plain in-memory replacement, not the host. The host's
 * diagram renderer is not rebuilt: a diagram exports as a blank placeholder image. */
package com.garvato.modelio.api.modelio;

import com.garvato.modelio.api.model.ModelingSession;
import com.garvato.modelio.api.model.diagrams.IStaticDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public class Modelio {
    private static final Modelio INSTANCE = new Modelio();

    private final ModelingSession modelingSession = new ModelingSession();
    private final ModuleService moduleService = new ModuleService();
    private final List<IElementActivationListener> activationListeners = new ArrayList<IElementActivationListener>();

    public static Modelio getInstance() {
        return INSTANCE;
    }

    public ModelingSession getModelingSession() {
        return this.modelingSession;
    }

    public ModuleService getModuleService() {
        return this.moduleService;
    }

    public void addActivationListener(IElementActivationListener listener) {
        this.activationListeners.add(listener);
    }

    /** What the host does on a double click: true when a listener handled the element. */
    public boolean activate(IElement element) {
        for (IElementActivationListener listener : this.activationListeners) {
            if (listener.activateElement(element)) {
                return true;
            }
        }
        return false;
    }

    /** Writes the diagram's image as a PNG file: a blank placeholder in this stand-in. */
    public void exportDiagramImage(IStaticDiagram diagram, File file) throws IOException {
        BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 320, 200);
        g.dispose();
        ImageIO.write(image, "png", file);
    }
}
