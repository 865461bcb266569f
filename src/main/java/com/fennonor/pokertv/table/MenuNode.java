package com.fennonor.pokertv.table;

/**
 * Defines an interface for a menu node.
 *
 */
public interface MenuNode
{
   /**
    * Releases the node: ends a press and runs its release action.
    */
   void release();
   
   /**
    * Handles the right key on this node.
    */
   void pressRight();
   
   /**
    * Blurs the node.
    */
   void blur();
   
   /**
    * Handles the left key on this node.
    */
   void pressLeft();
   
   /**
    * Focuses this node.
    */
   void focus();
   
   /**
    * Get the left neighbor.
    * 
    * @return the left neighbor
    */
   MenuNode getLeftNeighbor();

   /**
    * Get the node below.
    * 
    * @return the node below
    */
   MenuNode getDownNeighbor();

   /**
    * Get the node on the right.
    * 
    * @return the right node
    */
   MenuNode getRightNeighbor();

   /**
    * Get the node above.
    * 
    * @return the node above
    */
   MenuNode getUpNeighbor();

   /**
    * Returns if this node has the focus or not.
    * 
    * @return if this node has the focus or not
    */
   boolean hasFocus();

   /**
    * Returns if this node can take the focus (is shown) or not.
    * 
    * @return if this node can take the focus or not
    */
   boolean isFocusable();

   /**
    * Returns if this node is disabled (skipped by key navigation).
    * 
    * @return if this node is disabled
    */
   boolean isDisabled();

   /**
    * Presses the node with the up key.
    */
   void pressUp();

   /**
    * Presses the node with the down key.
    */
   void pressDown();

   /**
    * Set the left node.
    * 
    * @param neighbor the neighbor node
    */
   void setLeftNeighbor(MenuNode neighbor);

   /**
    * Set the right node.
    * 
    * @param neighbor the neighbor node
    */
   void setRightNeighbor(MenuNode neighbor);

   /**
    * Set the node below.
    * 
    * @param neighbor the neighbor node
    */
   void setDownNeighbor(MenuNode neighbor);

   /**
    * Confirms this node (center or enter key).
    */
   void confirm();
}
