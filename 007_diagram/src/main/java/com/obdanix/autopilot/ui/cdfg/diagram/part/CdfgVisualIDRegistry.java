package com.obdanix.autopilot.ui.cdfg.diagram.part;

import com.obdanix.autopilot.ui.cdfg.CdfgPackage;
import com.obdanix.autopilot.ui.cdfg.DBCdfg;
import com.obdanix.autopilot.ui.cdfg.diagram.expressions.CdfgAbstractExpression;
import com.obdanix.autopilot.ui.cdfg.diagram.expressions.CdfgOCLFactory;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;

/**
 * This registry is used to determine which type of visual object should be created for the
 * corresponding Diagram, Node, ChildNode or Link represented by a domain model object.
 * 
 */
public class CdfgVisualIDRegistry
{

    private static final String DEBUG_KEY = CdfgDiagramEditorPlugin.getInstance()
            .getBundle().getSymbolicName() + "/debug/visualID"; //$NON-NLS-1$

    /**
     * @generated
     */
    private static final CdfgAbstractExpression CdfgEdge_4004_Constraint = CdfgOCLFactory
            .getExpression("self.edge_type = EdgeType::DataEdge", //$NON-NLS-1$
                    CdfgPackage.eINSTANCE.getCdfgEdge());

    /**
     * @generated
     */
    private static final CdfgAbstractExpression CdfgEdge_4005_Constraint = CdfgOCLFactory
            .getExpression("self.edge_type = EdgeType::CtrlEdge", //$NON-NLS-1$
                    CdfgPackage.eINSTANCE.getCdfgEdge());

    /**
     * @generated
     */
    private static final CdfgAbstractExpression CdfgEdge_4006_Constraint = CdfgOCLFactory
            .getExpression("self.edge_type = EdgeType::VirtEdge", //$NON-NLS-1$
                    CdfgPackage.eINSTANCE.getCdfgEdge());

    /**
     * @generated
     */
    public static int getVisualID( View view )
    {
        if( view instanceof Diagram )
        {
            if( "Cdfg".equals( view.getType() ) ) //$NON-NLS-1$
            {
                return 1000;
            }
            else
            {
                return -1;
            }
        }
        return getVisualID( view.getType() );
    }

    /**
     * @generated
     */
    public static String getModelID( View view )
    {
        View diagram = view.getDiagram();
        while( view != diagram )
        {
            EAnnotation annotation = view.getEAnnotation( "Shortcut" ); //$NON-NLS-1$
            if( annotation != null )
            {
                return annotation.getDetails().get( "modelID" ); //$NON-NLS-1$
            }
            view = (View)view.eContainer();
        }
        return diagram != null ? diagram.getType() : null;
    }

    /**
     * @generated
     */
    public static int getVisualID( String type )
    {
        try
        {
            return Integer.parseInt( type );
        }
        catch( NumberFormatException e )
        {
            if( Boolean.TRUE.toString().equalsIgnoreCase(
                    Platform.getDebugOption( DEBUG_KEY ) ) )
            {
                CdfgDiagramEditorPlugin
                        .getInstance()
                        .logError(
                                "Unable to parse view type as a visualID number: " + type ); //$NON-NLS-1$
            }
        }
        return -1;
    }

    /**
     * @generated
     */
    public static String getType( int visualID )
    {
        return Integer.toString( visualID );
    }

    /**
     * @generated
     */
    public static int getDiagramVisualID( EObject domainElement )
    {
        if( domainElement == null )
        {
            return -1;
        }
        if( CdfgPackage.eINSTANCE.getDBCdfg().isSuperTypeOf(
                domainElement.eClass() )
                && isDiagram( (DBCdfg)domainElement ) )
        {
            return 1000;
        }
        return -1;
    }

    /**
     * @generated
     */
    public static int getNodeVisualID( View containerView, EObject domainElement )
    {
        if( domainElement == null )
        {
            return -1;
        }
        String containerModelID = CdfgVisualIDRegistry.getModelID( containerView );
        if( !"Cdfg".equals( containerModelID ) ) //$NON-NLS-1$
        {
            return -1;
        }
        int containerVisualID;
        if( "Cdfg".equals( containerModelID ) ) //$NON-NLS-1$
        {
            containerVisualID = CdfgVisualIDRegistry.getVisualID( containerView );
        }
        else
        {
            if( containerView instanceof Diagram )
            {
                containerVisualID = 1000;
            }
            else
            {
                return -1;
            }
        }
        switch( containerVisualID )
        {
            case 1000:
                if( CdfgPackage.eINSTANCE.getCdfgPort().isSuperTypeOf(
                        domainElement.eClass() ) )
                {
                    return 2006;
                }
                if( CdfgPackage.eINSTANCE.getCdfgSchedule().isSuperTypeOf(
                        domainElement.eClass() ) )
                {
                    return 2010;
                }
                if( CdfgPackage.eINSTANCE.getCdfgConst().isSuperTypeOf(
                        domainElement.eClass() ) )
                {
                    return 2007;
                }
                if( CdfgPackage.eINSTANCE.getCdfgBlock().isSuperTypeOf(
                        domainElement.eClass() ) )
                {
                    return 2008;
                }
                if( CdfgPackage.eINSTANCE.getCdfgRegion().isSuperTypeOf(
                        domainElement.eClass() ) )
                {
                    return 2009;
                }
                break;
            case 7001:
                if( CdfgPackage.eINSTANCE.getCdfgNode().isSuperTypeOf(
                        domainElement.eClass() ) )
                {
                    return 3001;
                }
                break;
            case 7002:
                if( CdfgPackage.eINSTANCE.getCdfgBlock().isSuperTypeOf(
                        domainElement.eClass() ) )
                {
                    return 3002;
                }
                break;
            case 7003:
                if( CdfgPackage.eINSTANCE.getCdfgNode().isSuperTypeOf(
                        domainElement.eClass() ) )
                {
                    return 3003;
                }
                break;
            default:
                break;
        }
        return -1;
    }

    /**
     * @generated
     */
    public static boolean canCreateNode( View containerView, int nodeVisualID )
    {
        String containerModelID = CdfgVisualIDRegistry.getModelID( containerView );
        if( !"Cdfg".equals( containerModelID ) ) //$NON-NLS-1$
        {
            return false;
        }
        int containerVisualID;
        if( "Cdfg".equals( containerModelID ) ) //$NON-NLS-1$
        {
            containerVisualID = CdfgVisualIDRegistry.getVisualID( containerView );
        }
        else
        {
            if( containerView instanceof Diagram )
            {
                containerVisualID = 1000;
            }
            else
            {
                return false;
            }
        }
        switch( containerVisualID )
        {
            case 1000:
                if( 2006 == nodeVisualID )
                {
                    return true;
                }
                if( 2010 == nodeVisualID )
                {
                    return true;
                }
                if( 2007 == nodeVisualID )
                {
                    return true;
                }
                if( 2008 == nodeVisualID )
                {
                    return true;
                }
                if( 2009 == nodeVisualID )
                {
                    return true;
                }
                break;
            case 2006:
                if( 5007 == nodeVisualID )
                {
                    return true;
                }
                break;
            case 2007:
                if( 5008 == nodeVisualID )
                {
                    return true;
                }
                break;
            case 2008:
                if( 5009 == nodeVisualID )
                {
                    return true;
                }
                if( 7001 == nodeVisualID )
                {
                    return true;
                }
                break;
            case 2009:
                if( 5012 == nodeVisualID )
                {
                    return true;
                }
                if( 7002 == nodeVisualID )
                {
                    return true;
                }
                break;
            case 2010:
                if( 5014 == nodeVisualID )
                {
                    return true;
                }
                break;
            case 3001:
                if( 5010 == nodeVisualID )
                {
                    return true;
                }
                break;
            case 3002:
                if( 5011 == nodeVisualID )
                {
                    return true;
                }
                if( 7003 == nodeVisualID )
                {
                    return true;
                }
                break;
            case 3003:
                if( 5013 == nodeVisualID )
                {
                    return true;
                }
                break;
            case 4004:
                if( 4009 == nodeVisualID )
                {
                    return true;
                }
                break;
            case 7001:
                if( 3001 == nodeVisualID )
                {
                    return true;
                }
                break;
            case 7002:
                if( 3002 == nodeVisualID )
                {
                    return true;
                }
                break;
            case 7003:
                if( 3003 == nodeVisualID )
                {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * @generated
     */
    public static int getLinkWithClassVisualID( EObject domainElement )
    {
        if( domainElement == null )
        {
            return -1;
        }
        if( CdfgPackage.eINSTANCE.getCdfgEdge().isSuperTypeOf( domainElement.eClass() )
                && evaluate( CdfgEdge_4004_Constraint, domainElement ) )
        {
            return 4004;
        }
        if( CdfgPackage.eINSTANCE.getCdfgEdge().isSuperTypeOf( domainElement.eClass() )
                && evaluate( CdfgEdge_4005_Constraint, domainElement ) )
        {
            return 4005;
        }
        if( CdfgPackage.eINSTANCE.getCdfgEdge().isSuperTypeOf( domainElement.eClass() )
                && evaluate( CdfgEdge_4006_Constraint, domainElement ) )
        {
            return 4006;
        }
        return -1;
    }

    /**
     * User can change implementation of this method to handle some specific
     * situations not covered by default logic.
     * 
     * @generated
     */
    private static boolean isDiagram( DBCdfg element )
    {
        return true;
    }

    /**
     * @generated
     */
    private static boolean evaluate( CdfgAbstractExpression expression, Object element )
    {
        Object result = expression.evaluate( element );
        if( result instanceof Boolean )
        {
            return ( (Boolean)result ).booleanValue();
        }
        else
        {
            return false;
        }
    }
}
