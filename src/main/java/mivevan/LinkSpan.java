package mivevan;

import android.text.style.ClickableSpan;

/** A clickable range of text; each use gives its own onClick. */
public abstract class LinkSpan extends ClickableSpan {
}
