package com.obdanix.autopilot.ui.platform.views.directive.model.parser;

import PelneRex.Directive;
import PelneRex.PelneRexPackage;
import PelneRex.Pragma;
import PelneRex.PragmaOption;
import PelneRex.ProjectResources;
import PelneRex.SourceFile;
import PelneRex.util.AutoPilotDiagnostician;

import com.obdanix.autopilot.ui.common.utils.TODOUtil;
import com.obdanix.autopilot.ui.platform.console.AutoPilotConsole;
import com.obdanix.autopilot.ui.platform.util.AutoPilotDirectiveViewUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotFunctionNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotPragmaNode;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition;
import org.eclipse.cdt.core.dom.ast.IASTLabelStatement;
import org.eclipse.cdt.core.dom.ast.IASTStatement;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;

public class AutoPilotDirectiveViewDirectiveParser {
	private List<AutoPilotNode> allNodes;
	/**
	 * Supplies label statements, the label-to-node map and the function-to-label map used in
	 * matching.
	 */
	private AutoPilotDirectiveViewLabelParser labelParser;
	public AutoPilotDirectiveViewDirectiveParser(List<AutoPilotNode> allNodes,
			AutoPilotDirectiveViewLabelParser labelParser) {
		this.allNodes = allNodes;
		this.labelParser = labelParser;
	}
	
	/**
	 * overrideFunctions maps a function name to its nodes; more than one entry means the name is
	 * defined more than once.
	 */
	public void parse(IFile currentFile,
			Map<String, List<AutoPilotNode>> overrideFunctions) {
		String absolutePathName = "";
		if(currentFile != null)
		{
			absolutePathName = currentFile.getRawLocation().toOSString();
		}
		String relativePath = AutoPilotPlatformUtil.getRelativePath(absolutePathName,false);
		ResourceSet resourceSet = new ResourceSetImpl();
		
		// Register the model package and the resource factory for .directive files.
		PelneRexPackage modelpackage = PelneRexPackage.eINSTANCE;
		resourceSet.getPackageRegistry().put(modelpackage.getNsURI(), modelpackage);
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("directive", new XMLResourceFactoryImpl());
		// Without a current directive file nothing is parsed.
		IFile direcFile = AutoPilotPlatformUtil.getCurrentPelneRex();
		if(direcFile == null)
		{
			return;
		}
		String path = direcFile.getRawLocation().toOSString();
		File pelneRex = new File(path);
		
		//if the directive file is in illegal format, create a marker
		IPath pelneRexResourcePath = new Path(path);
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// Workspace resource at the same location, used to hold problem markers; validatePragma
		// tolerates null here.
		IFile pelneRexResource = workspace.getRoot().getFileForLocation(pelneRexResourcePath);
		
		if (pelneRex.exists()) {
			// Old problem markers are cleared before validation, so only the errors of this run
			// remain.
			AutoPilotDirectiveViewUtil.deleteAllMarkers(pelneRexResource, IMarker.PROBLEM);
			
			URI modelFileURI = URI.createFileURI(path);
			Resource resource = TODOUtil.getEMFResource(resourceSet, modelFileURI);
			if(resource != null && resource.getContents() != null)
			{
				// The first root object of the resource is cast to ProjectResources.
				ProjectResources projectResource = (ProjectResources) resource.getContents().get(0);
				if (projectResource != null) {	
					
					//check the defined path
					List<SourceFile> sourceFiles = projectResource.getSourceFile();
					if(sourceFiles != null)
					{
						for(int i = 0; i < sourceFiles.size(); i++)
						{
							String sourceFileName = sourceFiles.get(i).getName();
							sourceFileName = AutoPilotPlatformUtil.getCorrectPathFormatInDirective(sourceFileName);
							// An entry named "*" or left blank applies to every source file.
							if(relativePath.equals(sourceFileName) || sourceFileName.trim().equals("*") ||
									sourceFileName.trim().equals(""))
							{
								//we need to check if pragma is supported
								SourceFile currentSourceFile = sourceFiles.get(i);
								List<Directive> directivesNeedToBeRemoved = new ArrayList<Directive>();
								List<Directive> directives = currentSourceFile.getDirective();
								if(directives != null)
								{
									for(int j = 0; j < directives.size(); j++)
									{
										boolean needTobeRemoved = true;
										Directive currentDirective = directives.get(j);
										String functionName = currentDirective.getFunctionName();
										String labelName = currentDirective.getLabel();
										// The function label names a label that selects among
										// definitions sharing one function name.
										String functionLabel = currentDirective.getFunctionLabel().trim();
										List<Pragma> pragmas = currentDirective.getPragma();
										boolean isValid = validatePragma(pragmas, pelneRexResource);
										if(isValid)
										{
											List<AutoPilotNode> rightNodeArrayOfOverideFunctions = getFunctionNodeBasedOnFunctionLabel(functionLabel);
											
											//find the ast node based on those selected rightNodes
											if(labelName.trim().equals(""))
											{
												for(AutoPilotNode currentNode : allNodes)
												{
													if(currentNode instanceof AutoPilotFunctionNode)
													{
														IASTFunctionDefinition funcDefinition = (IASTFunctionDefinition) currentNode.getNode();
														String funcName = funcDefinition.getDeclarator().getName().toString();
														if(AutoPilotDirectiveViewUtil.compareFunctionName(funcName, functionName))
														{
															if(functionLabel != null && !functionLabel.trim().equals(""))
															{
																boolean findTheNode = false;
																for(AutoPilotNode rightNodeOfOverideFunctions : rightNodeArrayOfOverideFunctions)
																{
																	if(currentNode.equals(rightNodeOfOverideFunctions))
																	{
																		hierarchyPragmaFromPelneRex(currentNode,pragmas,currentDirective);
																		needTobeRemoved = false;
																		findTheNode = true;
																		break;
																	}
																}
																if(findTheNode)
																{
																	break;
																}
															}
															else
															{
																if(!isOverideFunctionsExisted(functionName, overrideFunctions))
																{
																	hierarchyPragmaFromPelneRex(currentNode,pragmas,currentDirective);
																	needTobeRemoved = false;
																	break;
																}
																IASTLabelStatement funcLabelStatement = labelParser.getAstNodeToLabel().get(funcDefinition);
																if(funcLabelStatement == null)
																{
																	hierarchyPragmaFromPelneRex(currentNode,pragmas,currentDirective);
																	needTobeRemoved = false;
																	break;
																}
															}
														}
													}
												}
											}
											else
											{
												for(IASTLabelStatement labelStatement : labelParser.getLables())
												{
													if(labelStatement.getName().toString().equals(labelName))
													{
														IASTFunctionDefinition function = getFunction(labelStatement);
														if(function != null)
														{
															String funcName = function.getDeclarator().getName().toString();
															if(AutoPilotDirectiveViewUtil.compareFunctionName(funcName, functionName))
															{
																AutoPilotNode rightNode = labelParser.getLableToFunctionOrLoop().get(labelStatement);
																if(functionLabel.trim().equals(""))
																{
																	if(!isOverideFunctionsExisted(functionName, overrideFunctions))
																	{
																		hierarchyPragmaFromPelneRex(rightNode,pragmas,currentDirective);
																		needTobeRemoved = false;
																		break;
																	}
																	IASTLabelStatement funcLabelStatement = labelParser.getAstNodeToLabel().get(function);
																	if(funcLabelStatement == null)
																	{
																		hierarchyPragmaFromPelneRex(rightNode,pragmas,currentDirective);
																		needTobeRemoved = false;
																		break;
																	}
																}
																else
																{
																	boolean findTheNode = false;
																	for(AutoPilotNode rightNodeOfOverideFunctions : rightNodeArrayOfOverideFunctions)
																	{
																		// Compares the AST function with each listed node's
																		// AST node; null entries from unmapped labels are
																		// skipped.
																		if(rightNodeOfOverideFunctions != null 
																				&& function.equals(rightNodeOfOverideFunctions.getNode()))
																		{
																			hierarchyPragmaFromPelneRex(rightNode,pragmas,currentDirective);
																			needTobeRemoved = false;
																			findTheNode = true;
																			break;
																		}
																	}
																	if(findTheNode)
																	{
																		break;
																	}
																}
															}
														}
													}
												}
											}
										}
										
										//collect directives that matched no node
										if(needTobeRemoved && !sourceFileName.trim().equals("*") &&
												!sourceFileName.trim().equals(""))
										{
											directivesNeedToBeRemoved.add(directives.get(j));
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	
	private void hierarchyPragmaFromPelneRex(AutoPilotNode rightNode,
			List<Pragma> pragmas,Directive currentDirective) {
		Iterator<Pragma> pragmaIterator = pragmas.iterator();
		while(pragmaIterator.hasNext())
		{
			Pragma currentPragma = pragmaIterator.next();
			String msg = "HLS ";
			String pragmaName = currentPragma.getName();
			msg += pragmaName;
			List<PragmaOption> optionList = currentPragma.getOption();
			Iterator<PragmaOption> optionIterator = optionList.iterator();
			while(optionIterator.hasNext())
			{
				PragmaOption currentOption = optionIterator.next();
				String value = currentOption.getValue();
				String optionName = currentOption.getName();
				if(value != null && !value.trim().equals(""))
				{
					msg += " " + optionName + "=" + value;
				}
				else
				{
					msg += " " + optionName;
				}
				if(optionName.equals("variable"))
				{
					//need to highlight the variable on source file
				}
			}
			
			AutoPilotPragmaNode pragmaNode = new AutoPilotPragmaNode(null,true,currentPragma,msg);
			allNodes.add(pragmaNode);
			if(rightNode == null)
			{
				break;
			}
			pragmaNode.setParent(rightNode);
			rightNode.addChild(pragmaNode);
		}
	}
	
	private boolean validatePragma(List<Pragma> pragmas,IResource pelneRexResource)
	{
		boolean isValid = true;
		AutoPilotDiagnostician diagnostician = new AutoPilotDiagnostician();
		
		if(pragmas != null)
		{
			for(int k = 0; k < pragmas.size(); k++)
			{
				Diagnostic diagnostic = diagnostician.validate((EObject) pragmas.get(k));
				if (diagnostic.getSeverity() != Diagnostic.OK) 
				{
					isValid = false;
					AutoPilotDirectiveViewUtil.println(
							AutoPilotConsole.getInstance().getRedMessageConsoleStream(), diagnostic.getMessage());
					//here we need to create a marker on the pragma
					if(pelneRexResource != null)
					{

						createMarkerOnPelneRex(pelneRexResource,0,diagnostic.getMessage());
					}
				}
			}	
			
		}
		
		return isValid;
	}
	
	/**
	 * A CoreException is printed, not thrown, so a failed marker does not stop parsing.
	 */
	private void createMarkerOnPelneRex(IResource pelneRexResource,int lineNumber,String errorMessage)
	{
		try {
			IMarker marker = pelneRexResource.createMarker(IMarker.PROBLEM);
			if(marker.exists())
			{
				marker.setAttribute(IMarker.MESSAGE,errorMessage);
				marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
				marker.setAttribute(IMarker.LOCATION, pelneRexResource.getLocation().toString());
				marker.setAttribute(IMarker.LINE_NUMBER,lineNumber);
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Walks up the parents until a function definition is found, casting each parent to
	 * IASTStatement. It returns null when a node has no parent.
	 */
	private IASTFunctionDefinition getFunction(IASTStatement labelStatement) {
		if(labelStatement.getParent() != null)
		{
			if(labelStatement.getParent() instanceof IASTFunctionDefinition)
			{
				return (IASTFunctionDefinition) labelStatement.getParent();
			}
			else
			{
				return getFunction((IASTStatement) labelStatement.getParent());
			}
		}
		else
		{
			return null;
		}
	}


	/**
	 * True only when more than one node is registered under the trimmed name; an absent or single
	 * entry gives false.
	 */
	public boolean isOverideFunctionsExisted(String functionName,Map<String, List<AutoPilotNode>> overrideFunctions) {
		if(overrideFunctions.get(functionName.trim()) == null)
		{
			return false;
		}
		if(overrideFunctions.get(functionName.trim()).size() > 1)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Collects the mapped node of every label whose name equals functionLabel exactly; an unmapped
	 * label adds null, and a blank label gives an empty list.
	 */
	private List<AutoPilotNode> getFunctionNodeBasedOnFunctionLabel(String functionLabel) {
		ArrayList<AutoPilotNode> funcArray = new ArrayList<AutoPilotNode>();
		if(functionLabel != null && !functionLabel.trim().equals(""))
		{
			for(IASTLabelStatement labelStatement : labelParser.getLables())
			{
				if(labelStatement.getName().toString().equals(functionLabel))
				{
					AutoPilotNode rightNode = labelParser.getLableToFunctionOrLoop().get(labelStatement);
					funcArray.add(rightNode);
				}
			}
		}
		return funcArray;
	}
}
