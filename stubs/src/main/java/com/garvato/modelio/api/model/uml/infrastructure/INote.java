/* Stand-in for the modeling host's API: a plain in-memory replacement, not the host. */
package com.garvato.modelio.api.model.uml.infrastructure;

public interface INote extends IModelElement {
    /** The note type, such as "description"; it is also the note's name. */
    String getNoteType();

    String getContent();

    void setContent(String content);
}
