package PelneRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import PelneRex.util.AutoPilotDiagnostician;
import com.obdanix.autopilot.ui.common.utils.TODOUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pelroVia.AutoPilotPragmaTemplate;

public class DirectiveModelTest {
	/**
	 * The TemporaryFolder rule gives each test a fresh directory and deletes it afterwards, so the
	 * two .directive files never leak between runs.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A resource set as the directive view's callers make one. */
	private static ResourceSet resourceSet() {
		ResourceSet rset = new ResourceSetImpl();
		// Registering the package under its namespace URI lets the loader map XML elements back to
		// PelneRex classes; without it a reload could not rebuild typed objects.
		rset.getPackageRegistry().put(PelneRexPackage.eINSTANCE.getNsURI(), PelneRexPackage.eINSTANCE);
		// Only files ending in ".directive" get the XML resource factory, so the test files must
		// keep that extension.
		rset.getResourceFactoryRegistry().getExtensionToFactoryMap().put("directive", new XMLResourceFactoryImpl());
		return rset;
	}

	private static void save(ProjectResources root, File file) throws Exception {
		// Each save uses a fresh resource set; adding root to the new resource's contents detaches
		// it from any resource that held it before.
		Resource resource = resourceSet().createResource(URI.createFileURI(file.getPath()));
		resource.getContents().add(root);
		// Fixing the encoding to UTF-8 makes both saves write the same declaration, which the byte
		// comparison at the end of the round trip depends on.
		resource.save(Collections.singletonMap(XMLResource.OPTION_ENCODING, "UTF-8"));
	}

	@Test
	public void directiveFileRoundTrips() throws Exception {
		PelneRexFactory f = PelneRexFactory.eINSTANCE;
		ProjectResources root = f.createProjectResources();
		SourceFile source = f.createSourceFile();
		source.setName("src/top.c");
		Directive directive = f.createDirective();
		directive.setFunctionName("top");
		directive.setLabel("L1");
		directive.setFunctionLabel("");
		Pragma pragma = f.createPragma();
		pragma.setName("PIPELINE");
		PragmaOption option = f.createPragmaOption();
		option.setName("II");
		option.setValue("2");
		option.setPositionalBoolean("4");
		pragma.getOption().add(option);
		directive.getPragma().add(pragma);
		source.getDirective().add(directive);
		root.getSourceFile().add(source);
		// Both files are created up front; b is overwritten by the second save.
		File a = tmp.newFile("a.directive"), b = tmp.newFile("b.directive");
		save(root, a);

		Resource loaded = TODOUtil.getEMFResource(resourceSet(), URI.createFileURI(a.getPath()));
		// The root must be the first content object of the loaded resource; the cast fails if the
		// file held anything else first.
		ProjectResources back = (ProjectResources) loaded.getContents().get(0);
		Directive d = back.getSourceFile().get(0).getDirective().get(0);
		assertEquals("src/top.c", back.getSourceFile().get(0).getName());
		assertEquals("L1", d.getLabel());
		PragmaOption o = d.getPragma().get(0).getOption().get(0);
		// Joining the three attributes with spaces checks them in one assertion: name "II", value
		// "2" and positional boolean "4" give "II 2 4".
		assertEquals("II 2 4", o.getName() + " " + o.getValue() + " " + o.getPositionalBoolean());
		save(back, b);
		// Equal bytes show that load and resave neither drop nor reorder anything. Both files are
		// decoded with the same default charset, so the comparison still holds.
		assertEquals(new String(Files.readAllBytes(a.toPath())), new String(Files.readAllBytes(b.toPath())));
	}

	@Test
	public void templateOffersTheDialogsPragmas() {
		List<pelroVia.Pragma> pragmas = AutoPilotPragmaTemplate.getTemplatePragmaList();
		// findFirst().get() throws NoSuchElementException if the template has no entry named
		// exactly "PIPELINE".
		pelroVia.Pragma pipeline = pragmas.stream().filter(p -> "PIPELINE".equals(p.getName())).findFirst().get();
		assertTrue(pipeline.getAppliedObject().contains("loop"));
		// The first option must have prepared value "II" and type "int", giving "II int"; the
		// second must have prepared value "rewind".
		assertEquals("II int", pipeline.getOption().get(0).getPreparedValue() + " " + pipeline.getOption().get(0).getType());
		assertEquals("rewind", pipeline.getOption().get(1).getPreparedValue());
	}

	@Test
	public void diagnosticianRejectsUnknownDirectivesAndNonIntValues() {
		Pragma pragma = PelneRexFactory.eINSTANCE.createPragma();
		// The lowercase name still validates to OK at the first check, so the diagnostician does
		// not require the upper-case spelling used in the round-trip test.
		pragma.setName("pipeline");
		PragmaOption option = PelneRexFactory.eINSTANCE.createPragmaOption();
		option.setName("II");
		option.setValue("1");
		pragma.getOption().add(option);
		AutoPilotDiagnostician diagnostician = new AutoPilotDiagnostician();
		assertEquals(Diagnostic.OK, diagnostician.validate(pragma).getSeverity());
		option.setValue("x");
		assertEquals("Option value of \"II\" of directive pipeline must be int.", diagnostician.validate(pragma).getMessage());
		pragma.setName("NO_SUCH");
		assertEquals(Diagnostic.ERROR, diagnostician.validate(pragma).getSeverity());
	}
}
