package com.obdanix.autopilot.ui.platform.views.directive.model;

import PelneRex.Pragma;

import com.obdanix.autopilot.ui.platform.util.AutoPilotDirectiveViewUtil;
import com.obdanix.autopilot.ui.platform.util.AutoPilotPlatformUtil;

import org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition;
import org.eclipse.cdt.core.dom.ast.IASTNode;
import org.eclipse.cdt.core.dom.ast.IASTPreprocessorPragmaStatement;

public class AutoPilotPragmaNode extends AutoPilotNode {

    private String message;


    private boolean fromPelneRex = false;

    /**
     * This private field hides the inherited node. Only init sets it, so after the four-argument
     * constructor it stays null and getMessage takes its message-text branch.
     */
    private IASTNode node;

    private int pragmaLength;

    /**
     * Text from the comment marker to the end of the statement. It stays empty when there is no
     * comment or when the four-argument constructor is used.
     */
    private String comments = "";

    private Pragma pragma;

    /**
     * the pragma statement without comments
     */
    private String pragmaStatement;


    private boolean isHLSPragma = true;

    private AutoPilotNode appliedNode;

    private static final String PRAGMA_PREFIX = "#pragma";

    public AutoPilotPragmaNode(IASTNode node, boolean isPelneRex, Pragma pragma, String message) {
        super(node);
        this.fromPelneRex = isPelneRex;
        this.pragma = pragma;
        this.message = message;
        pragmaStatement = getPragmaStatement(message);

    }

    /**
     * Delegates to the applied node, which must already be set.
     */
    @Override
    public AutoPilotDirectiveViewApplyType getType() {

        return appliedNode.getType();
    }

    public AutoPilotPragmaNode(IASTNode node) {
        super(node);
        init(node);
    }

    private void init(IASTNode node) {
        if (node != null) {
            message = node.toString();
            this.node = node;
        }

        // With no AST node, message stays null, and the statement text comes from getMessage's
        // util call on that field.
        if (this.node == null) {

            pragmaStatement = getMessage();
            //delete the comments
            if (pragmaStatement.contains("//")) {
                comments = pragmaStatement.substring(pragmaStatement.indexOf("//"));
                // Example: for "HLS pipeline // fast", indexOf returns 13 and substring(0, 12)
                // gives "HLS pipeline"; the - 1 drops the one character before the marker, such as
                // the separating space, and comments becomes "// fast".
                pragmaStatement = pragmaStatement.substring(0, pragmaStatement.indexOf("//") - 1);
            } else if (pragmaStatement.contains("/*")) {
                comments = pragmaStatement.substring(pragmaStatement.indexOf("/*"));
                pragmaStatement = pragmaStatement.substring(0, pragmaStatement.indexOf("/*") - 1);
            }


        } else if (this.node instanceof IASTPreprocessorPragmaStatement) {
            IASTPreprocessorPragmaStatement pragmaNode = (IASTPreprocessorPragmaStatement) this.node;
            // The raw signature covers the whole source text of the statement, so this length
            // spans the keyword and any comment.
            pragmaLength = pragmaNode.getRawSignature().length();
            pragmaStatement = new String(pragmaNode.getMessage());
            //delete the comments.
            if (pragmaStatement.contains("//")) {
                comments = pragmaStatement.substring(pragmaStatement.indexOf("//"));
                pragmaStatement = pragmaStatement.substring(0, pragmaStatement.indexOf("//") - 1);

            } else if (pragmaStatement.contains("/*")) {
                comments = pragmaStatement.substring(pragmaStatement.indexOf("/*"));
                pragmaStatement = pragmaStatement.substring(0, pragmaStatement.indexOf("/*") - 1);

            }

            // The inherited length is set to the full raw length so the node covers the entire
            // statement in the source.
            length = pragmaLength;
        }
    }


    private String getPragmaStatement(String pragmaInfo) {
        //delete the comments.
        if (pragmaInfo.contains("//")) {
            pragmaInfo = pragmaInfo.substring(0, pragmaInfo.indexOf("//") - 1);

        } else if (pragmaInfo.contains("/*")) {
            pragmaInfo = pragmaInfo.substring(0, pragmaInfo.indexOf("/*") - 1);
        }
        if (pragmaInfo.startsWith(PRAGMA_PREFIX)) {
            pragmaInfo = pragmaInfo.substring(PRAGMA_PREFIX.length()).trim();
        }
        return pragmaInfo;

    }


    public String getPragmaStatement() {
        return pragmaStatement;
    }

    /**
     * After the superclass check and an exact class match, the two messages are compared
     * null-safely. Two null messages count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!super.equals(obj))
            return false;
        if (getClass() != obj.getClass())
            return false;
        AutoPilotPragmaNode other = (AutoPilotPragmaNode) obj;
        if (message == null) {
            if (other.message != null)
                return false;
        } else if (!message.equals(other.message))
            return false;
        return true;
    }

    public String getMessage() {

        String msg = "";
        if (node == null) {
            msg = AutoPilotDirectiveViewUtil.dealwithInterfacePragmaForFunctionObject(message);
        } else if (node instanceof IASTPreprocessorPragmaStatement) {
            IASTPreprocessorPragmaStatement pragma = (IASTPreprocessorPragmaStatement) node;
            String pragmaInfo = new String(pragma.getMessage());
            msg = getPragmaStatement(pragmaInfo);

        }

        return msg;
    }

    /**
     * Mirrors equals by folding message into the superclass hash with the usual 31 multiplier.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + ((message == null) ? 0 : message.hashCode());
        return result;
    }


    public boolean isFromPelneRex() {
        return fromPelneRex;
    }

    @Override
    public String toString() {
        return message;
    }

    @Override
    public String getTreeLabel() {
        String label = getPragmaStatement().trim();
        if (label.startsWith(PRAGMA_PREFIX)) {


            return label.substring(8);
        } else {
            String newline = "\n";
            String pragmaNewline = "\\" + newline;
            if (!fromPelneRex && label.contains(pragmaNewline)) {
                label = label.replace(pragmaNewline, "");
            }

            return label;
        }


    }

    @Override
    public String getImageKey() {
        if (isFromPelneRex()) {
            return "com.obdanix.autopilot.ui.plugin.AutoPilotPlugin.Percentage-1.gif";
        } else {
            return "com.obdanix.autopilot.ui.plugin.AutoPilotPlugin.Pound-1.gif";
        }
    }


    public String getComments() {
        return comments;
    }

    public Pragma getPragma() {
        return pragma;
    }

    @Override
    public boolean isGlobal() {

        return false;
    }


    @Override
    public boolean isPragmaNode() {

        return true;
    }

    public int getPragmaLength() {
        return pragmaLength;
    }

    public AutoPilotNode getAppliedNode() {

        return appliedNode;
    }

    public void setAppliedNode(AutoPilotNode appliedNode) {
        this.appliedNode = appliedNode;
    }

    /**
     * Returns null when no applied node or AST node is available.
     */
    @Override
    public IASTFunctionDefinition getFunction() {
        if (appliedNode != null && appliedNode.getNode() != null) {

            return AutoPilotDirectiveViewUtil.getFunction(appliedNode.getNode());
        }
        return null;
    }


    @Override
    public IASTFunctionDefinition getParentFunction() {

        if (appliedNode != null && appliedNode.getNode() != null) {
            return AutoPilotPlatformUtil.getParentFunction(appliedNode.getNode());
        }
        return null;
    }

    @Override
    public String getFunctionName() {
        if (appliedNode != null && appliedNode.getNode() != null) {

            return appliedNode.getFunctionName();
        }

        return null;
    }

    @Override
    public void setAppliedType() {
        return;


    }

    @Override
    public String getFileName() {

        if (fromPelneRex) {
            return null;
        } else {
            return super.getFileName();
        }
    }

    public void setFromPelneRex(boolean fromPelneRex) {
        this.fromPelneRex = fromPelneRex;
    }

    public void setPragmaLength(int pragmaLength) {
        this.pragmaLength = pragmaLength;
    }


    /**
     * For a class field, this returns the parent of the field's class node. An applied node that
     * is itself a parent is returned as is, and any other applied node returns its own parent.
     */
    public AutoPilotNode getAppliedNodeParent() {

        if (this.appliedNode instanceof AutoPilotClassFieldNode) {
            return ((AutoPilotClassFieldNode) appliedNode).getParentClassNode().getParent();
        } else if (appliedNode.isParent) {
            return appliedNode;
        } else {
            return appliedNode.getParent();

        }


    }


    /**
     * Joins the applied node's label, the parent's label, the function name, the AST node hash,
     * the PelneRex flag and the statement into one string. Parts that are absent are skipped.
     */
    @Override
    protected Object getFeature() {
        StringBuilder feature = new StringBuilder();
        if (appliedNode != null) {
            feature.append(appliedNode.getTreeLabel());
        }
        if (this.parent != null) {
            feature.append(this.parent.getTreeLabel());

        }
        if (this.getFunctionName() != null) {
            feature.append(this.getFunctionName());

        }
        if (node != null) {
            feature.append(node.hashCode());
        }

        feature.append(isFromPelneRex());
        feature.append(getPragmaStatement());

        return feature.toString();
    }

    /**
     * The hash follows getFeature, so it changes whenever the applied node, the parent or the
     * statement changes.
     */
    @Override
    protected int getHashCode() {

        return getFeature().hashCode();

    }

    public boolean isHLSPragma() {
        return isHLSPragma;
    }

    public void setHLSPragma(boolean isHLSPragma) {
        this.isHLSPragma = isHLSPragma;
    }

}
