/*
 * Abstract base for list items that adds no state and only binds its subclasses to Identifiable.
 */
package com.lornebex.reddit.dash.data.state;

public abstract class BaseItem implements Identifiable
{

}
