/*
 * Holds one record as an id plus a fixed-length array of string column values. It keeps a snapshot
 * of the values it was built with, so subclasses can edit columnValues in place and later ask
 * which columns changed. An empty id marks a record that is not yet stored.
 */
package com.zensanex.data.objects;

public abstract class BaseDataObject
{
    protected String id;
    private String[] originalColumnValues;
    protected String[] columnValues;

    protected BaseDataObject(String id, String[] columnValues, int numColumns)
    {
        // The column count comes from the subclass's schema, so a short or long array fails here
        // and no object is built.
        if (columnValues.length != numColumns)
        {
            throw new IllegalArgumentException(getClass().getName() + " needs " + numColumns +
                    " column values and cannot be constructed from " + columnValues.length + " values.");
        }

        this.id = id;
        // Cloning the caller's array keeps later changes to it out of the snapshot, and the second
        // clone gives edits an array of their own.
        this.originalColumnValues = columnValues.clone();
        this.columnValues = this.originalColumnValues.clone();
    }

    protected BaseDataObject(int numColumns)
    {
        this.id = "";
        this.originalColumnValues = new String[ numColumns ];
        for (int i=0; i<numColumns; i++)
        {
            // Filling with "" instead of leaving nulls lets isDirty call equals on every column.
            this.originalColumnValues[i] = "";
        }
        this.columnValues = this.originalColumnValues.clone();
    }

    public String getId()
    {
        return id;
    }

    public String[] getColumnValues()
    {
        return columnValues.clone();
    }

    public boolean isNew() {
       return (getId().length() == 0);
    }

    public boolean isDirty()
    {
        boolean isDirty = false;
        for (int i=0; i<originalColumnValues.length; i++)
        {
            // Checks every column; a single changed column makes the whole record dirty.
            isDirty |= isDirty(i);
        }
        return isDirty;
    }

    protected boolean isDirty(int columnIndex) {
        return !this.columnValues[columnIndex].equals(this.originalColumnValues[columnIndex]);
    }
}
