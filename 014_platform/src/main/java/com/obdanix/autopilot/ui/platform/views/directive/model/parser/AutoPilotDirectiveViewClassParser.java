/*
 * Builds a model of C++ class and struct variables from a CDT syntax tree for the directive view.
 * createTypedefMap records typedef aliases in typedefMap and struct names in structTypeNames.
 * parseClassDeclaration stores each class body's field templates in classFieldsMap under its name.
 * parseClassVariable turns variables of class type into nodes in allClassNodes, and
 * generateClassFields then clones the stored field templates under each of those nodes. Typedefs
 * must be fed in before class declarations and variables, because both read typedefMap and
 * structTypeNames; generateClassFields must run last.
 */
package com.obdanix.autopilot.ui.platform.views.directive.model.parser;

import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotClassFieldNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotClassNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.AutoPilotStructNode;
import com.obdanix.autopilot.ui.platform.views.directive.model.NodeType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.cdt.core.dom.ast.IASTCompositeTypeSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTDeclSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTFunctionDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTName;
import org.eclipse.cdt.core.dom.ast.IASTNamedTypeSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTNode;
import org.eclipse.cdt.core.dom.ast.IASTParameterDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTSimpleDeclaration;
import org.eclipse.cdt.core.dom.ast.IArrayType;
import org.eclipse.cdt.core.dom.ast.IBasicType;
import org.eclipse.cdt.core.dom.ast.IBinding;
import org.eclipse.cdt.core.dom.ast.IProblemType;
import org.eclipse.cdt.core.dom.ast.IType;
import org.eclipse.cdt.core.dom.ast.ITypedef;
import org.eclipse.cdt.core.dom.ast.cpp.ICPPASTCompositeTypeSpecifier;
import org.eclipse.cdt.core.dom.ast.cpp.ICPPASTDeclarator;
import org.eclipse.cdt.core.dom.ast.cpp.ICPPASTNamedTypeSpecifier;
import org.eclipse.cdt.core.dom.ast.cpp.ICPPASTQualifiedName;
import org.eclipse.cdt.core.dom.ast.cpp.ICPPASTSimpleDeclSpecifier;
import org.eclipse.cdt.core.dom.ast.cpp.ICPPASTTemplateId;
import org.eclipse.cdt.core.dom.ast.cpp.ICPPClassType;
import org.eclipse.cdt.internal.core.dom.parser.cpp.CPPASTName;
import org.eclipse.cdt.internal.core.dom.parser.cpp.CPPASTNamedTypeSpecifier;
import org.eclipse.cdt.internal.core.dom.parser.cpp.CPPASTSimpleDeclaration;
import org.eclipse.cdt.internal.core.dom.parser.cpp.CPPASTTemplateId;
import org.eclipse.cdt.internal.core.dom.parser.cpp.CPPClassInstance;
import org.eclipse.cdt.internal.core.dom.parser.cpp.CPPClassTemplate;
import org.eclipse.cdt.internal.core.dom.parser.cpp.CPPClassType;
import org.eclipse.cdt.internal.core.dom.parser.cpp.CPPTypedef;

public class AutoPilotDirectiveViewClassParser {
	
	/**
	 * Every node made by createNode, in creation order; generateClassFields walks this list, and
	 * the getter hands out this same list object.
	 */
	private List<AutoPilotClassNode> allClassNodes = new ArrayList<AutoPilotClassNode>();
	/**
	 * Keyed by the typedef's new name text; the value holds the aliased name and whether the
	 * declaration was a struct. Chains of aliases are followed by findOriginalTypeName.
	 */
	private Map<String, TypedefObject> typedefMap = new HashMap<String, TypedefObject>();
	/**
	 * Maps a class name to field templates built by getFields; a typedef name and its aliased name
	 * can share one list object. The templates are cloned per variable, never attached directly.
	 */
	private Map<String, List<AutoPilotNode>> classFieldsMap = new HashMap<String, List<AutoPilotNode>>();
	/**
	 * Filled as a side effect of isClassTypeParameter with each accepted parameter and its
	 * specifier name text.
	 */
	private Map<IASTParameterDeclaration, String> classParameters = new HashMap<IASTParameterDeclaration, String>();
	private Map<IASTDeclarator, String> arrayClassNodes = new HashMap<IASTDeclarator, String>();
	/**
	 * Holds both the alias and the aliased name of every struct typedef; createNode uses it to
	 * choose AutoPilotStructNode.
	 */
	private Set<String> structTypeNames = new HashSet<String>();
	
	/**
	 * Exact string match only, with no typedef resolution, so the name must be spelled as it was
	 * stored.
	 */
	public boolean isStructType(String typeName) {
		return structTypeNames.contains(typeName);
	}
	public List<AutoPilotClassNode> getAllClassNodes(){
		return allClassNodes;
	}
	
	/**
	 * The struct check needs the type name that only parseClassTypeName sets, so a plain class
	 * node is built first and, for struct types, replaced by a struct node that is parsed again so
	 * it also gets its type name and pointer flag.
	 */
	private AutoPilotClassNode createNode(IASTNode simpleDeclaration, String name){
		AutoPilotClassNode node = new AutoPilotClassNode(simpleDeclaration, name);
		parseClassTypeName(simpleDeclaration, node);
		if(isStructType(node.getTypeName())){
			node = new AutoPilotStructNode(simpleDeclaration, name);
			parseClassTypeName(simpleDeclaration, node);
		}
		// The length is that of the whole declaration, so every variable declared in one statement
		// gets the same length.
		node.setLength(simpleDeclaration.getFileLocation().getNodeLength());
		// Each call grows allClassNodes, and only nodes added here receive fields in
		// generateClassFields.
		allClassNodes.add(node);
		return node;
	}
	
	/**
	 * Records the mapping from a typedef name to its original type name,
	 * and remembers both names when the typedef refers to a struct.
	 * @param declaration
	 */
	public void createTypedefMap(IASTDeclaration declaration){
		// Anything not a simple declaration starting with "typedef " is ignored.
		if(!isTypedefDeclaration(declaration)){
			return;
		}
		IASTSimpleDeclaration simpleDeclaration = (IASTSimpleDeclaration) declaration;
		IASTDeclSpecifier specifier = simpleDeclaration.getDeclSpecifier();
		String oldType = null;
		if(specifier instanceof IASTCompositeTypeSpecifier){
			oldType = ((IASTCompositeTypeSpecifier) specifier).getName().toString();
		}
		if(specifier instanceof CPPASTNamedTypeSpecifier){
			oldType = ((CPPASTNamedTypeSpecifier) specifier).getName().toString();
		}
		// A typedef of a specifier that is neither composite nor a named C++ type, such as a basic
		// type in "typedef int T;", is not recorded.
		if(oldType==null){
			return;
		}
		// The new name is derived from text: whatever follows the specifier's raw text. For a
		// declaration "typedef Foo Bar;" whose specifier text is "typedef Foo", the rest is
		// "Bar;", which becomes "Bar" once the semicolon is dropped.
		String str_specifire = specifier.getRawSignature();
		String str_delcaration = declaration.getRawSignature();
		// The whole declarator text is kept, so a pointer typedef whose remainder is "*P;" is
		// stored under "*P", not "P".
		String newTypeName = str_delcaration.substring(str_specifire.length()).trim();
		if(newTypeName.length()<1){
			return;
		}
		// drop the trailing ';'
		newTypeName = newTypeName.substring(0, newTypeName.length()-1);
		if(specifier instanceof ICPPASTNamedTypeSpecifier 
				|| specifier instanceof ICPPASTSimpleDeclSpecifier 
				|| specifier instanceof IASTCompositeTypeSpecifier){
			// Decided from the specifier before the names are adjusted, so both names below share
			// this flag.
			boolean isStruct = isStructDeclaration(declaration);   
			// An unnamed struct, as in "typedef struct {...} T;", leaves oldType empty, so T is
			// mapped to itself; findOriginalTypeName then returns T.
			if(oldType.length() < 1 && newTypeName.length() > 0 ){
				oldType = newTypeName;
			}
			// A body-only typedef such as "typedef struct S {...};" leaves just ";", which becomes
			// empty, so the entry is S mapped to S.
			if(newTypeName.length() < 1 && oldType.length() > 0 ){
				newTypeName = oldType;
			}
			// A later typedef with the same new name replaces the earlier entry.
			typedefMap.put(newTypeName, new TypedefObject(oldType, isStruct));
			if(isStruct){
				structTypeNames.add(newTypeName);
				structTypeNames.add(oldType); 
			}
		}
	}
	
	/**
	 * Returns null for names that are not typedef keys. Otherwise it follows aliases until it
	 * reaches a name with no entry. The visited set ends loops: with T mapped to T, T is returned
	 * after one step, and with A to B and B to A, starting from A returns B.
	 */
	private String findOriginalTypeName(String userDefinedType){
		TypedefObject typedefType = typedefMap.get(userDefinedType);
		if(typedefType == null){
			return null;
		}
		String originalType = typedefType.originalTypeName;
		if(originalType == null){
			return null;
		}
		Set<String> visited = new HashSet<String>();
		while(typedefMap.get(originalType)!=null && visited.add(originalType)){
			originalType = typedefMap.get(originalType).originalTypeName;
		}
		return originalType;
	}
	
	/**
	 * Only nodes whose type name is exactly a key of classFieldsMap get children; the field lists
	 * are built only by parseClassDeclaration calls made before this.
	 */
	public void generateClassFields(){
		for(AutoPilotClassNode node : allClassNodes){
			if(classFieldsMap.get(node.getTypeName())==null){
				continue;
			}
			List<AutoPilotNode> fields = classFieldsMap.get(node.getTypeName());
			List<AutoPilotNode> fieldNodes = new ArrayList<AutoPilotNode>();
			cloneClassFields(node, node, fields, fieldNodes );
			node.addAllChildren(fieldNodes);
		}
	}
	
	
	/**
	 * Deep-copies field templates: each copy is bound to its direct parent's AST node and insert
	 * offset, while parentClassNode stays the top-level variable through the whole recursion. That
	 * way nested fields at any depth inherit that variable's static and struct markings.
	 */
	protected void cloneClassFields(AutoPilotNode directParentNode, AutoPilotNode parentClassNode, 
			List<AutoPilotNode> sourceFields, List<AutoPilotNode> targetFields ){
		if(sourceFields == null){
			return;
		}
		for(AutoPilotNode field : sourceFields){
			AutoPilotClassFieldNode fieldNode = new AutoPilotClassFieldNode(directParentNode.getNode(), 
					field.getTreeLabel(), directParentNode);
			fieldNode.setInsertOffSet(directParentNode.getInsertOffset());
			fieldNode.setParentClassNode(parentClassNode);
			
			// Applied types from the top-level variable are added before the template's own type
			// is copied onto the new field.
			inheritDirectiveTypeFromParent(fieldNode, parentClassNode);
			targetFields.add(fieldNode);
			fieldNode.generateAppliedType();
			fieldNode.getType().copy(field.getType());
			if(field.hasChildren()){
				// Nested templates, such as fields of a member of another class type, are cloned
				// under the new field with the same top-level parent.
				cloneClassFields(fieldNode, parentClassNode, field.getChildren(), fieldNode.getChildren());
			}
		}
	}
	
	/**
	 * A STATIC marking comes from the top-level variable being static, and STRUCT from its being a
	 * class node, not from the field itself.
	 */
	private void inheritDirectiveTypeFromParent(AutoPilotClassFieldNode fieldNode, AutoPilotNode parentClassNode){
		if(parentClassNode.isStaticVariable()){
			fieldNode.getType().addAppliedType(NodeType.STATIC);
		}
		if(parentClassNode.isClassNode()){
			fieldNode.getType().addAppliedType(NodeType.STRUCT);
		}
		
	}
	
	public Map<IASTDeclarator, String> getArrayClassNodes() {
		return arrayClassNodes;
	}
	
	public Map<String, List<AutoPilotNode>> getClassFieldsMap() {
		return classFieldsMap;
	}
	
	public Map<IASTParameterDeclaration, String> getClassParameters() {
		return classParameters;
	}
	
	/**
	 * Unwraps typedefs recursively and returns true only when the chain ends at a CPPClassType
	 * whose definition's parent node has the toString text "class"; basic, problem, unresolved and
	 * all other types give false.
	 */
	private static boolean getDataType(IType type) {
	    if (type == null) return false;
	    if (type instanceof ITypedef) {
	        ITypedef td = (ITypedef) type;
	        return getDataType(td.getType());
	    } else if (type instanceof CPPClassType) {
	        if(((CPPClassType) type).getDefinition()!=null){
	        	IASTNode def = ((CPPClassType) type).getDefinition();
	        	if(def.getParent()!=null){
	        		String varType = def.getParent().toString();
	        		if(varType.equals("class")){
	        			return true;
	        		}
	        	}
	        	
	        }
	        return false;
	    } else if (type instanceof IBasicType) {
	        return false;
	    } else if (type instanceof IProblemType) {
	        return false;
	    }
	    return false;
	}
	
	/**
	 * Precondition: the declaration's specifier is a C++ composite type specifier, which
	 * parseClassDeclaration checks first; anything else fails the cast. Member declarations with
	 * function declarators (methods) are skipped, and each remaining C++ declarator becomes one
	 * field template.
	 */
	private List<AutoPilotNode> getFields(IASTDeclaration declaration, AutoPilotNode father, String className){
		
		ICPPASTCompositeTypeSpecifier delc = (ICPPASTCompositeTypeSpecifier)((IASTSimpleDeclaration)declaration).getDeclSpecifier();
		IASTDeclaration[] fields = delc.getDeclarations(true);
		List<AutoPilotNode> filedList = new ArrayList<AutoPilotNode>();
		for(IASTDeclaration field : fields){
			if(field instanceof IASTSimpleDeclaration){
				IASTDeclarator[] names = ((IASTSimpleDeclaration) field).getDeclarators();
				IASTDeclSpecifier spec = ((IASTSimpleDeclaration) field).getDeclSpecifier();
				for(IASTDeclarator name: names){
					if(name instanceof IASTFunctionDeclarator){
						continue;
					}
					if(name instanceof ICPPASTDeclarator){
						// Templates have no AST node or parent; those are filled in on the copies
						// that cloneClassFields makes.
						AutoPilotClassFieldNode fieldNode = new AutoPilotClassFieldNode(null, ((ICPPASTDeclarator) name).getName().toString(),null);
						addDirective(name, fieldNode);
						filedList.add(fieldNode);
						if(name.getPointerOperators().length > 0){
							fieldNode.setPointer(true);
						}
						if(father!=null){
							fieldNode.setParent(father);
						}
						// A member whose type names a class already in classFieldsMap gets that
						// class's templates as children, so a nested type's body must be parsed
						// before the class that uses it.
						if(spec instanceof ICPPASTNamedTypeSpecifier){
							String specName = ((ICPPASTNamedTypeSpecifier) spec).getName().toString();
							if(classFieldsMap.get(specName)!=null){
								List<AutoPilotNode> subFileds = classFieldsMap.get(specName);
								fieldNode.addAllChildren(subFileds);
							}
						}
					}
				}
			}
		}
		return filedList;
	}
	
	/**
	 * Marks the field as ARRAY and/or STATIC using the array and static parsers' checks on the
	 * declarator.
	 */
	private void addDirective(IASTDeclarator name, AutoPilotClassFieldNode fieldNode){
		if(AutoPilotDirectiveViewArrayParser.isArray(name)){
			fieldNode.getType().addAppliedType(NodeType.ARRAY);
		}
		if(AutoPilotDirectiveViewStaticParser.isStatic(name)){
			fieldNode.getType().addAppliedType(NodeType.STATIC);
		}
	}
	
	/**
	 * A plain substring test on the whole translation unit's text, so a short name such as "a"
	 * matches any source containing that letter.
	 */
	private boolean ifSourceFileContainsVarName(IASTSimpleDeclaration simpleDeclaration, String name){
		String source = simpleDeclaration.getTranslationUnit().getRawSignature();
		if(source.contains(name)){
			return true;
		}
		return false;
	}
	
	private boolean isArrayDeclarator(IASTDeclarator iastDeclarator, IASTSimpleDeclaration simpleDeclaration){
		return AutoPilotDirectiveViewArrayParser.isArray(iastDeclarator);
	}
	
	/**
	 * True when either the template/typedef check or the plain class-binding check accepts the
	 * declaration's named type.
	 */
	public static boolean isClassDeclaration(IASTSimpleDeclaration simpleDeclaration){
		if(!isGlobalTemplateClass(simpleDeclaration) && !isGeneralClass(simpleDeclaration)){
			return false;
		}
		return true;
	}
	
	/**
	 * True only when the specifier is a C++ composite type specifier, i.e. a declaration that
	 * carries a class, struct or union body.
	 */
	private boolean isClassDefinetion(IASTDeclaration declaration){
		if(declaration instanceof IASTSimpleDeclaration){
			if(((IASTSimpleDeclaration)declaration).getDeclSpecifier()!=null){
				if(((IASTSimpleDeclaration)declaration).getDeclSpecifier() instanceof ICPPASTCompositeTypeSpecifier){
					return true;
				}
				
			}
		}
		return false;
	}
	
	/**
	 * Resolves the specifier's name and accepts only a CPPClassType binding; unresolved names give
	 * false.
	 */
	private static boolean isGeneralClass(IASTSimpleDeclaration simpleDeclaration){
		if(!isNamedTypeSpecifier(simpleDeclaration)){
			return false;
		}
		IASTNamedTypeSpecifier specifier = (IASTNamedTypeSpecifier) simpleDeclaration.getDeclSpecifier();
		IBinding bind = specifier.getName().resolveBinding();
		if(bind==null){
			return false;
		}
		
		if(bind instanceof CPPClassType){
			return true;
		}
		return false;
	}
	
	/**
	 * Despite the template focus, this accepts any named specifier that parseSpecifierName
	 * accepts, after dropping typedef statements and typedef-to-array names. The "typedef" test
	 * here is on untrimmed text.
	 */
	private static boolean isGlobalTemplateClass(IASTSimpleDeclaration simpleDeclaration){
		if(simpleDeclaration.getRawSignature().startsWith("typedef")){
			return false;
		}
		if(!isNamedTypeSpecifier(simpleDeclaration)){
			return false;
		}
		IASTNamedTypeSpecifier specifier = (IASTNamedTypeSpecifier) simpleDeclaration.getDeclSpecifier();
		IASTName name = specifier.getName();
		
		if(isTypedefToArray(specifier)){
			return false;
		}
		
		return parseSpecifierName(name);
		
	}
	
	/**
	 * True only when the name binds to a typedef whose underlying type is an array, as for a
	 * variable of type Buf after "typedef int Buf[4];". A NullPointerException along the chain is
	 * printed and gives false.
	 */
	private static boolean isTypedefToArray(IASTNamedTypeSpecifier specifier){
		try{
			IASTNamedTypeSpecifier tds;
			IASTName n;
			IBinding b;
			IType type;
			tds = specifier;
			n = tds.getName();
			b = n.resolveBinding();
			if(!(b instanceof ITypedef)) return false;
			type = ((ITypedef) b).getType();
			if(!(type instanceof IArrayType)) return false;
			return true;
		}catch(NullPointerException  e){
			e.printStackTrace();
			return false;
		}
	}
	
	
	
	/**
	 * Null-safe: a null declaration or specifier gives false.
	 */
	private static boolean isNamedTypeSpecifier(IASTSimpleDeclaration simpleDeclaration){
		if(simpleDeclaration == null){
			return false;
		}
		if(simpleDeclaration.getDeclSpecifier() != null){
			if(simpleDeclaration.getDeclSpecifier() instanceof IASTNamedTypeSpecifier){
				return true;
			}
		}
		return false;
	}
	
	private boolean isTypedefDeclaration(IASTDeclaration declaration){
		if(!(declaration instanceof IASTSimpleDeclaration)){
			return false;
		}
		
		if(!isTypedef(declaration)){
			return false;
		}
		
		return true;
	}
	
	/**
	 * Requires "typedef" followed by a space after trimming, so a typedef keyword followed by a
	 * tab is not recognised.
	 */
	private boolean isTypedef(IASTDeclaration declaration){
		if(declaration.getRawSignature().trim().startsWith("typedef ")){
			return true;
		}
		return false;
	}
	
	
	
	/**
	 * Only declarations with a class or struct body are handled; if the declaration is not a
	 * CPPASTSimpleDeclaration, className stays null and nothing is stored.
	 */
	public void parseClassDeclaration(IASTDeclaration declaration){
		if(!isClassDefinetion(declaration)){
			return;
		}
		String className = null;
		if(declaration instanceof CPPASTSimpleDeclaration){
			// A typedef's first declarator name is used, so "typedef struct {...} T;" is stored
			// as "T", while "struct S {...} s;" is stored as "S".
			if(isTypedef(declaration) && ((CPPASTSimpleDeclaration) declaration).getDeclarators()!=null && ((CPPASTSimpleDeclaration) declaration).getDeclarators().length>0){
				className = ((CPPASTSimpleDeclaration) declaration).getDeclarators()[0].getName().toString();
			}else{
				className = ((ICPPASTCompositeTypeSpecifier)((IASTSimpleDeclaration)declaration).getDeclSpecifier()).getName().toString();
			}
		}
		if(className ==null){
			return;
		}
		List<AutoPilotNode> filedList = getFields(declaration,null, className);
		// For "typedef struct S {...} T;", if createTypedefMap already mapped T to S, the same
		// field list is stored under both S and T, so variables of either type get fields.
		if(typedefMap.get(className)!=null){
			String realName = typedefMap.get(className).originalTypeName;
			classFieldsMap.put(realName, filedList);
		}
		classFieldsMap.put(className, filedList);
	}
	
	
	/**
	 * True when the specifier's toString text begins with "struct", or when a named specifier
	 * refers to an instance of a template defined with a struct.
	 */
	private boolean isStructDeclaration(IASTDeclaration declaration){
		IASTDeclSpecifier specifier = ((CPPASTSimpleDeclaration) declaration).getDeclSpecifier();
		if(specifier!=null && (specifier.toString()).startsWith("struct")){
			return true;
		}
		if(specifier instanceof CPPASTNamedTypeSpecifier){
			CPPASTNamedTypeSpecifier spec = (CPPASTNamedTypeSpecifier)specifier;
			if(isStructName(spec.getName())){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Qualified names are reduced to their last segment. Only template ids can give true: they
	 * must resolve to an instance of a class template whose definition's parent raw text starts
	 * with "struct ". Plain names give false.
	 */
	private static boolean isStructName(IASTName name){
		if(name instanceof ICPPASTQualifiedName){
			ICPPASTQualifiedName qualName = (ICPPASTQualifiedName) name;
			IASTName[] names = { qualName.getLastName() };
			IASTName typename = names[names.length - 1];
			return isStructName(typename);
		}else if(name instanceof ICPPASTTemplateId){
			ICPPASTTemplateId templateName = (ICPPASTTemplateId) name;
			IBinding binding = templateName.resolveBinding();
			if(binding instanceof CPPClassInstance){
				CPPClassInstance bind = (CPPClassInstance)binding;
				ICPPClassType speicialBind = bind.getSpecializedBinding();
				if(speicialBind instanceof CPPClassTemplate ){
					CPPClassTemplate cpptemplate = (CPPClassTemplate) speicialBind;
					IASTNode definition = cpptemplate.getDefinition();
					if(definition==null){
						return false;
					}
					IASTNode parent = definition.getParent();
					if(parent ==null){
						return false;
					}
					String defineStatement = parent.getRawSignature();
					if(defineStatement.trim().startsWith("struct ")){
						return true;
					}
				}
			}
			
		}
		return false;
	}
	
	
	/**
	 * Rejects non-named specifiers and unnamed parameters. A parameter is accepted if its type
	 * passes parseSpecifierName or resolves through typedefMap, and each accepted parameter is
	 * also recorded in classParameters.
	 */
	public boolean isClassTypeParameter(IASTParameterDeclaration para){
		if(!(para.getDeclSpecifier() instanceof IASTNamedTypeSpecifier)){
			return false;
		}
		IASTNamedTypeSpecifier specifier = (IASTNamedTypeSpecifier) para.getDeclSpecifier();
		IASTName specifierName = specifier.getName();
		
		String declaratorName = para.getDeclarator().getName().toString();
		if(declaratorName == null || declaratorName.equals("")){
			return false;
		}
		
		if(parseSpecifierName(specifierName)){
			classParameters.put(para, specifierName.toString());
			return true;
		}
		// The lookup key is the specifier name's raw text, so it matches only when the typedef was
		// recorded under the same spelling.
		String oName = findOriginalTypeName(specifierName.getRawSignature());
		if(oName == null){
			return false;
		}else{
			classParameters.put(para, specifierName.toString());
			return true;
		}
		
	}
	
	/**
	 * Handles both simple declarations and parameter declarations. It sets the pointer flag and
	 * type name; if no name is found, setTypeName is not called and the node keeps its prior type
	 * name.
	 */
	private void parseClassTypeName(IASTNode simpleDeclaration, AutoPilotClassNode node){
		String typeName = null;
		if(simpleDeclaration instanceof IASTSimpleDeclaration 
				&& ((IASTSimpleDeclaration)simpleDeclaration).getDeclSpecifier() != null
				&& ((IASTSimpleDeclaration)simpleDeclaration).getDeclSpecifier() instanceof ICPPASTNamedTypeSpecifier){
			ICPPASTNamedTypeSpecifier sp = (ICPPASTNamedTypeSpecifier) ((IASTSimpleDeclaration)simpleDeclaration).getDeclSpecifier();
			// Only the first declarator is checked, so in "Foo a, *b;" the node for b is not
			// marked as a pointer.
			if(((IASTSimpleDeclaration)simpleDeclaration).getDeclarators()[0] !=null
					&& ((IASTSimpleDeclaration)simpleDeclaration).getDeclarators()[0].getPointerOperators().length> 0){
				node.setPointer(true);
			}
			// A template id yields just the template name, so "vector<int>" gives "vector".
			if(sp.getName() instanceof CPPASTTemplateId){
				CPPASTTemplateId template = (CPPASTTemplateId) sp.getName();
				typeName = template.getTemplateName().toString();
			}
			if(sp.getName() instanceof CPPASTName){
				typeName = sp.getName().toString();
			}
			if(sp.getName() instanceof ICPPASTQualifiedName ){
				// For qualified names, the last template-id segment wins, e.g. "ns::Box<int>"
				// gives "Box".
				for(org.eclipse.cdt.core.dom.ast.cpp.ICPPASTNameSpecifier na :((ICPPASTQualifiedName)sp.getName()).getAllSegments()){
					if(na instanceof CPPASTTemplateId){
						typeName = ((CPPASTTemplateId)na).getTemplateName().toString();
					}
				}
			}
		}
		if(simpleDeclaration instanceof IASTParameterDeclaration
				&& ((IASTParameterDeclaration)simpleDeclaration).getDeclSpecifier() != null){
			IASTDeclSpecifier sp = ((IASTParameterDeclaration)simpleDeclaration).getDeclSpecifier();
			if(((IASTParameterDeclaration)simpleDeclaration).getDeclarator() !=null
					&& ((IASTParameterDeclaration)simpleDeclaration).getDeclarator().getPointerOperators().length> 0){
				node.setPointer(true);
			}
			if(sp instanceof ICPPASTNamedTypeSpecifier){
				IASTName name = ((ICPPASTNamedTypeSpecifier)sp).getName();
				if(name instanceof ICPPASTQualifiedName){
					for(org.eclipse.cdt.core.dom.ast.cpp.ICPPASTNameSpecifier na :((ICPPASTQualifiedName)name).getAllSegments()){
						if(na instanceof CPPASTTemplateId){
							typeName = ((CPPASTTemplateId)na).getTemplateName().toString();
						}
					}
				}
				if(name instanceof CPPASTName){
					typeName = name.toString();
				}
			}
		}
		if(typeName != null){
			node.setTypeName(typeName);
		}
		
	}
	
	/**
	 * Returns an empty list for typedef statements and for declarations whose type is not
	 * accepted. Otherwise it returns one node per non-array declarator whose name appears in the
	 * unit's text, each also added to allClassNodes.
	 */
	public List<AutoPilotNode> parseClassVariable(IASTSimpleDeclaration simpleDeclaration){
		List<AutoPilotNode> nodes = new ArrayList<AutoPilotNode>();
		if(simpleDeclaration.getRawSignature().startsWith("typedef ")){
			return nodes;
		}
		if(isGlobalTemplateClass(simpleDeclaration) ||isGeneralClass(simpleDeclaration)){
			for(IASTDeclarator decl : simpleDeclaration.getDeclarators()){
				if(isArrayDeclarator(decl, simpleDeclaration)){
					continue;
				}
				String name = decl.getName().toString();
				if(ifSourceFileContainsVarName(simpleDeclaration, name)){
					AutoPilotClassNode node =createNode(simpleDeclaration, name);
					nodes.add(node);
				}
			}
			return nodes;
		}
		
		return nodes;
	}
	
	/**
	 * A template id is accepted without resolving it, and a CPPTypedef binding is accepted
	 * outright; other names go to testBinding.
	 */
	private static boolean parseSpecifierName(IASTName name){
		
		if(name instanceof ICPPASTQualifiedName){
			ICPPASTQualifiedName qualName = (ICPPASTQualifiedName) name;
			IASTName[] names = { qualName.getLastName() };
			IASTName typename = names[names.length - 1];
			return parseSpecifierName(typename);
		}
		if(name instanceof ICPPASTTemplateId){
			return true;
		}
		IBinding bind = name.resolveBinding();
		if(bind instanceof CPPTypedef){
			return true;
		}
		return testBinding(bind);
	}
	
	/**
	 * Accepts class-template instances and any C++ class type. Other typedef bindings are accepted
	 * only if getDataType traces them to a class, and a null binding is rejected.
	 */
	private static boolean testBinding(IBinding bind){
		if(bind == null){
			return false;
		}
		if(bind instanceof CPPClassInstance){
			CPPClassInstance ci = (CPPClassInstance)bind;
			if(ci.getSpecializedBinding() instanceof CPPClassTemplate){
				return true;
			}
		}
		
		if(bind instanceof ITypedef){
			ITypedef td = (ITypedef) bind;
			return getDataType(td);
		}
		
		if(bind instanceof ICPPClassType){
			return true;
		}
		
		
		return false;
	}
	
	/**
	 * Inner class, so each instance belongs to a parser; the parser reads originalTypeName
	 * directly rather than through the getter.
	 */
	public class TypedefObject{
		private String originalTypeName;
		private boolean isStruct;
		
		public TypedefObject(String originalTypeName, boolean isStruct) {
			this.originalTypeName = originalTypeName;
			this.isStruct = isStruct;
		}
		public String getOriginalName(){
			return originalTypeName;
		}
		public boolean isStruct(){
			return isStruct;
		}
	}
	/**
	 * Setters replace the collections wholesale; passing one parser's maps to another makes both
	 * read and write the same collections, since the getters return the live objects.
	 */
	public void setTypedefMap(Map<String, TypedefObject> typedefMap) {
		this.typedefMap = typedefMap;
	}
	public void setClassFieldsMap(Map<String, List<AutoPilotNode>> classFieldsMap) {
		this.classFieldsMap = classFieldsMap;
	}
	public void setStructTypeNames(Set<String> structTypeNames) {
		this.structTypeNames = structTypeNames;
	}
	
	public Map<String, TypedefObject> getTypedefMap() {
		return typedefMap;
	}
	
	public Set<String> getStructTypeNames() {
		return structTypeNames;
	}
}
