/* Stand-in for the modeling host's API: a plain in-memory replacement, not the host. */
package com.garvato.modelio.api.model;

public interface IModelingSession {
    IUmlModel getModel();

    /** Opens a transaction inside the open one, if any. */
    ITransaction createTransaction(String name);

    /** Throws InvalidTransactionException when the transaction is not the open one. */
    void commit(ITransaction transaction) throws InvalidTransactionException;

    /** Undoes everything done in the transaction. */
    void rollback(ITransaction transaction);
}
