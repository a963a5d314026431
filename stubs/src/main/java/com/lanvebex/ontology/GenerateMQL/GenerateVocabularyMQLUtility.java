// Stand-in for the platform's ontology import: reads the name and namespace of an RDF/XML
// ontology and writes the command files that create and remove it, here comments only. Nothing
// reaches it while the licence stand-in refuses.
package com.lanvebex.ontology.GenerateMQL;

import com.lanvebex.ontologyitf.exception.OntException;
import com.lanvebex.ontologyitf.model.IOntology;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import matrix.db.Context;

public class GenerateVocabularyMQLUtility {
  private static final String RDF = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";
  private static final String OWL = "http://www.w3.org/2002/07/owl#";

  private Context context;
  private IOntology ontology;
  private String name;
  private String vault;
  private boolean imported;

  public void setContext(Context context) {
    this.context = context;
  }

  public void setOntology(IOntology ontology) {
    this.ontology = ontology;
  }

  public void setVault(String vault) {
    this.vault = vault;
  }

  public void setImported(boolean imported) {
    this.imported = imported;
  }

  /** The prefix that the document binds to the ontology's namespace, or null. */
  public String getName() {
    return name;
  }

  /** The ontology is the first owl:Ontology; its rdf:about is its namespace. */
  public IOntology parseRDFFile(File rdfFile) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    Element root = factory.newDocumentBuilder().parse(rdfFile).getDocumentElement();
    NodeList ontologies = root.getElementsByTagNameNS(OWL, "Ontology");
    if (ontologies.getLength() == 0) {
      throw new OntException("No ontology in " + rdfFile.getName());
    }
    String namespace = ((Element) ontologies.item(0)).getAttributeNS(RDF, "about");
    for (int i = 0; i < root.getAttributes().getLength(); i++) {
      Node attribute = root.getAttributes().item(i);
      if ("xmlns".equals(attribute.getPrefix()) && namespace.equals(attribute.getNodeValue())) {
        name = attribute.getLocalName();
      }
    }
    return () -> namespace;
  }

  public void createMQLCommands(File genCommandsFile, File remCommandsFile, boolean verbose)
      throws OntException, IOException {
    Files.writeString(genCommandsFile.toPath(), "# create vocabulary " + name + " " + ontology.getURI() + "\n");
    Files.writeString(remCommandsFile.toPath(), "# remove vocabulary " + name + "\n");
  }
}
