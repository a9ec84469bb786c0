"""Macros run on a generated document. This project's documents need none yet: the entry point
leaves the document as it is and returns its path."""


def run(document_path):
    return document_path
