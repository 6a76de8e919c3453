/*
 * Incrementally tokenizes XML written to it as a Writer. Every write call pushes characters
 * through a state machine that keeps tag names, attributes and nesting depth across calls, and it
 * collects the raw text of the current top-level element. When an end tag brings depth back to
 * zero, that text goes to listener.onCompleteElement. Each finished start tag passes through
 * handleStreamOpen, which spots an XMPP stream opening by its namespace, remembers its prefix and
 * restarts collection, so the stanzas inside the stream come out one by one. Instances must be
 * XmppStreamParser, because both methods cast to it.
 */
package unnamed;

import java.io.Writer;
import java.util.Collections;
import java.util.HashMap;

import org.jivesoftware.smack.debugger.SmackDebugger;
import org.jivesoftware.smack.tcp.XmppTcpTransportModule;

public abstract class XmlStreamParser extends Writer {
    /**
     * Raw characters since the last reset, including text between tags; cleared when an element
     * completes, a declaration ends or a stream opens.
     */
    public final StringBuilder rawBuffer;
    /**
     * The current depth within the document.
     */
    public int depth;
    /**
     * Scratch text for the token being read (a tag name, an attribute name or a value), emptied by
     * drainTextBuffer when that token ends.
     */
    public final StringBuilder textBuffer;
    /**
     * Maintain the attributes and values.
     */
    public final HashMap<String, String> attributes;
    /**
     * Receives each completed top-level element as a string; when it is null, the text is dropped.
     */
    public final StreamListener listener;
    /**
     * When its target is set, owner holds the StringBuilder of debug text built during one write
     * call.
     */
    public final CallbackRouter debugHolder;
    /**
     * Kept between write calls, so a tag split across two writes continues where it stopped.
     */
    public ParseState state;
    /**
     * Set at '=' and used as the map key when the closing quote of the value arrives.
     */
    public String attributeName;
    /**
     * Only the quote that opened a value closes it, so in "it's" the apostrophe stays in the
     * value.
     */
    public QuoteType quoteType;
    /**
     * Latest start tag name; it also names a self-closing tag at its end, since that path collects
     * no end-tag text.
     */
    public String elementName;

    /**
     * Constructs a new parser.
     *
     * @param buffer   initial capacity of the buffer collecting the raw element; 128 if negative
     */
    public XmlStreamParser(int buffer, StreamListener listener,
                           CallbackRouter debugHolder) {
        if (buffer<0) buffer=128;
        this.rawBuffer = new StringBuilder(buffer);
        this.textBuffer = new StringBuilder(256);
        this.state = ParseState.START;
        this.attributes = new HashMap<String,String>();
        this.listener = listener;
        this.debugHolder = debugHolder;
    }
    
    @Override
    public final void flush() {
    // Do nothing. This implementation writes directly to the listener.
    }

    @Override
    public final void close() {
    // Do nothing. It's up to the underlying Reader to implement close()
    }

    @Override
    public final void write(char[] cbuf, int offset, int length) throws XmlParseException.ExpectedQuote, XmlParseException.ExpectedTagEnd {
        // A fresh debug buffer is started for each call; it is handed on and dropped after the
        // loop.
        if (debugHolder != null && debugHolder.target != null) {
            debugHolder.owner = new StringBuilder(1024);
        }

        // Loop through each character in the buffer.
        for (int i = offset; i < offset + length; i++) {
            char ch = cbuf[i];
            // Any other subclass fails this cast on the first character.
            XmppStreamParser xmppParser = (XmppStreamParser) this;
            // If the element buffer has reached the configured maximum size, give up
            int maxElementSize = xmppParser.maxElementSize;
            // A limit of zero or less disables the check; it runs before appending, so with a
            // limit of 4 the buffer holds at most 4 characters and the fifth stops the call.
            if (maxElementSize > 0 && rawBuffer.length() >= maxElementSize) {
           	 ThrowHelper.throwIoException("Max element size exceeded");
                return;
            }

            rawBuffer.append(ch);

            ParseState oldState = state;
            boolean tagEndRead = false;
            switch (state) {
                case START:
                    if (ch == '<') {
                        state = ParseState.TAG_LEFT_ANGLE_BRACKET;
                    }
                    break;
                case TAG_LEFT_ANGLE_BRACKET:
                    switch (ch) {
                        case '?':
                            state = ParseState.IN_PROCESSING_INSTRUCTION_OR_DECLARATION;
                            break;
                        case '/':
                            state = ParseState.END_TAG_SOLIDUS;
                            break;
                        case '!':
                            state = ParseState.AFTER_COMMENT_BANG;
                            break;
                        default:
                            // Anything other than '?', '/' or '!' after '<' is the first letter of
                            // a start tag name.
                            textBuffer.append(ch);
                            state = ParseState.IN_TAG_NAME;
                    }
                    break;
                case IN_EMPTY_TAG:
                    // After a '/' inside a start tag only '>' may follow; handleStreamOpen already
                    // raised depth, so the tag-end path below lowers it again, as it does for an
                    // end tag.
                    if (ch == '>') {
                        tagEndRead = true;
                        state = ParseState.TAG_RIGHT_ANGLE_BRACKET;
                    }
                    else throw XmlParseException.ExpectedTagEnd.create(ch,rawBuffer);
                    break;
                case IN_PROCESSING_INSTRUCTION_OR_DECLARATION:
                    switch (ch) {
                        case '"':
                            state = ParseState.IN_PROCESSING_INSTRUCTION_OR_DECLARATION_PSEUDO_ATTRIBUTE_VALUE;
                            quoteType = QuoteType.quot;
                            break;
                        case '\'':
                            state = ParseState.IN_PROCESSING_INSTRUCTION_OR_DECLARATION_PSEUDO_ATTRIBUTE_VALUE;
                            quoteType = QuoteType.apos;
                            break;
                        case '?':
                            state = ParseState.IN_PROCESSING_INSTRUCTION_OR_DECLARATION_QUESTION_MARK;
                            break;
                        default:
                    }
                    break;
                case IN_PROCESSING_INSTRUCTION_OR_DECLARATION_QUESTION_MARK:
                    switch (ch) {
                        case '>':
                            String ds = rawBuffer.toString();
                            if (ds.startsWith("<?xml ")) {
                                // xml declaration end.
                            }
                            else {
                                // processing instruction end.
                            }
                            // A declaration or processing instruction ends here: its text is
                            // discarded and depth restarts at zero, without reaching the listener.
                            depth = 0;
                            rawBuffer.setLength(0);
                            state = ParseState.START;
                            break;
                        default:
                            state = ParseState.IN_PROCESSING_INSTRUCTION_OR_DECLARATION;
                    }
                    break;
                case IN_PROCESSING_INSTRUCTION_OR_DECLARATION_PSEUDO_ATTRIBUTE_VALUE:
                    // A '?' inside quotes must not start the closing "?>", so quoted text is
                    // skipped until the same quote returns.
                    if (ch == quoteType.quoteChar) state = ParseState.IN_PROCESSING_INSTRUCTION_OR_DECLARATION;
                    break;
                case TAG_RIGHT_ANGLE_BRACKET:
                    // After '>' a '<' opens the next tag at once; other characters are content,
                    // kept only in rawBuffer until the next '<'.
                    if (ch == '<') state = ParseState.TAG_LEFT_ANGLE_BRACKET;
                    else state = ParseState.START;
                    break;
                case IN_TAG_NAME:
                    switch (ch) {
                        case ' ':
                        case '\n':
                        case '\t':
                        case '\r':
                            elementName = drainTextBuffer();
                            state = ParseState.AFTER_START_NAME;
                            break;
                        case '/':
                            elementName = drainTextBuffer();
                            // handleStreamOpen runs before the state is set, so the state assigned
                            // next replaces the START it sets for a stream opening.
                            handleStreamOpen();
                            state = ParseState.IN_EMPTY_TAG;
                            break;
                        case '>':
                            elementName = drainTextBuffer();
                            handleStreamOpen();
                            state = ParseState.TAG_RIGHT_ANGLE_BRACKET;
                            break;
                        default:
                            textBuffer.append(ch);
                    }
                    break;
                case END_TAG_SOLIDUS:
                    // The first character after "</" begins the end tag name, which is never
                    // compared with its start tag.
                    textBuffer.append(ch);
                    state = ParseState.IN_END_TAG;
                    break;
                case IN_END_TAG:
                    if (ch == '>') {
                        tagEndRead = true;
                        state = ParseState.TAG_RIGHT_ANGLE_BRACKET;
                    }
                    else textBuffer.append(ch);
                    break;
                case AFTER_START_NAME:
                    switch (ch) {
                        case '>':
                            handleStreamOpen();
                            state = ParseState.TAG_RIGHT_ANGLE_BRACKET;
                            break;
                        case '/':
                            handleStreamOpen();
                            state = ParseState.IN_EMPTY_TAG;
                            break;
                        case ' ':
                        case '\n':
                        case '\t':
                        case '\r':
                            // skip whitespace
                            break;
                        default:
                            textBuffer.append(ch);
                            state = ParseState.IN_ATTRIBUTE_NAME;
                    }
                    break;
                case IN_ATTRIBUTE_NAME:
                    switch (ch) {
                        // Everything up to '=' joins the name, so in a ="1" the name is "a " with
                        // its trailing space.
                        case '=':
                            attributeName = drainTextBuffer();
                            state = ParseState.AFTER_ATTRIBUTE_EQUALS;
                            break;
                        default:
                            textBuffer.append(ch);
                    }
                    break;
                case AFTER_ATTRIBUTE_EQUALS:
                    switch (ch) {
                        case '"':
                            quoteType = QuoteType.quot;
                            state = ParseState.IN_ATTRIBUTE_VALUE;
                            break;
                        case '\'':
                            quoteType = QuoteType.apos;
                            state = ParseState.IN_ATTRIBUTE_VALUE;
                            break;
                        default:
                        	// Only a quote may follow '=', so a= "1" fails with ExpectedQuote at
                        	// the space.
                        	throw XmlParseException.ExpectedQuote.create(ch, rawBuffer);
                    }
                    break;
                case AFTER_ATTRIBUTE_NAME:
                    break;
                case AFTER_ATTRIBUTE_VALUE_QUOTE:
                    break;
                case IN_ATTRIBUTE_VALUE:
                    if (ch == quoteType.quoteChar) {
                        String atName = attributeName;
                        String atValue = drainTextBuffer();
                        // Values are stored raw, without entity decoding; a repeated name
                        // overwrites the earlier value.
                        attributes.put(atName, atValue);
                        state = ParseState.AFTER_START_NAME;
                    }
                    else {
                        textBuffer.append(ch);
                    }
                    break;
                case AFTER_CDSECT_NAME:
                case CDSECT:
                case ELEMENT_CONTENT:
                case IN_CDSECT_BRACKET:
                case IN_CDSECT_BRACKET_BRACKET:
                case IN_DOCTYPE_DECLARATION:
                	throw new UnsupportedOperationException();
                case AFTER_COMMENT_BANG:
                case AFTER_COMMENT_DASH:
                case IN_COMMENT:
                	// ignore XML comments and CDATA sections until their closing "-->" or "]]>".
                	int rawLength = rawBuffer.length();
                	// A '>' ends the section only if the buffer now ends in "-->" or "]]>", so a
                	// '>' inside a comment does not; depth stays unchanged and the text remains in
                	// rawBuffer.
                	if (ch == '>' && rawLength >= 3 && (rawBuffer.lastIndexOf("-->", rawLength - 3) == rawLength - 3 || rawBuffer.lastIndexOf("]]>", rawLength - 3) == rawLength - 3)) state = ParseState.START;
                	break;
            }

            if (debugHolder != null) {
                debugOutput: {
                    int depth = this.depth;
                    boolean stateChanged=(oldState != state);
                    // A state change into a start or end tag begins a new line indented two spaces
                    // per level: at depth 2, the first letter of a start tag a is echoed as a
                    // newline, four spaces and "<a", and an end tag as a newline, two spaces and
                    // "</".
                    StringBuilder debugText = new StringBuilder(stateChanged ? 16 : 1);
                    if (stateChanged) {
                        boolean angle=false;
                        int indent=0;
                        switch (state) {
                            case START:
                                indent=2*depth;
                                break;
                            case TAG_LEFT_ANGLE_BRACKET:
                                // the '<' is written together with the following tag name
                                break debugOutput;
                            case IN_TAG_NAME:
                                indent=2*depth;
                                angle=true;
                                break;
                            case END_TAG_SOLIDUS:
                                indent=2*(depth-1);
                                angle=true;
                                break;
                        }
                        if (indent>0 || angle) {
                            debugText.append('\n');
                        }
                        for(int j=0;j<indent;j++) debugText.append(' ');
                        if (angle) debugText.append('<');
                    }
                    debugText.append(ch);
                    if (debugHolder.target != null) ((StringBuilder) debugHolder.owner).append(debugText);
                }
            }

            // In "<a><b/></a>" depth goes 1, 2, 1, 0, so the whole string is delivered once, at
            // "</a>". After a stream opening resets depth to 0, the stream's own end tag takes it
            // to -1 and is not delivered.
            if (tagEndRead) {
                // An empty result means a self-closing tag, whose name is elementName.
                String tag = drainTextBuffer();
                if (tag.length() == 0) {
                    tag = elementName;
                }

                // if we are at depth "0" (i.e. the last close tag) then
                // send the completed element to the parser callback
                if (--depth == 0) {
                    String xml = rawBuffer.toString();
                    rawBuffer.setLength(0);
                    if (listener != null) listener.onCompleteElement(xml);
                }

                // closing tag of the stream element
                String streamPrefix = xmppParser.streamPrefix;
                // Matches only the exact name prefix + ":stream", such as "stream:stream" for the
                // prefix "stream".
                if (streamPrefix != null && tag.startsWith(streamPrefix) && (xmppParser.streamPrefix + ":stream").equals(tag)) {
                    StreamListener streamListener = xmppParser.streamListener;
                    if (streamListener != null) streamListener.streamClosed();
                }

                // Reset the state
                state = ParseState.START;
            }
        }

        // hand the collected debug output to the configured debugger
        if (debugHolder != null) {
            // The debugger call is chosen by target.type: 0, 2 and 4 each have their own call, and
            // any other value uses the last; owner is then cleared.
            DebugCallback target = (DebugCallback) debugHolder.target;
            if (target != null) {
                StringBuilder output = (StringBuilder) debugHolder.owner;
                SmackDebugger debugger = target.debugger;
                switch (target.type) {
                    case 0:
                        SmackDebugger.a(debugger, output);
                        break;
                    case 2:
                        SmackDebugger.d(debugger, output);
                        break;
                    case 4:
                        XmppTcpTransportModule.c(debugger, output);
                        break;
                    default:
                        XmppTcpTransportModule.b(debugger, output);
                        break;
                }
                debugHolder.owner = null;
            }
        }
    }

    /**
     * Drains the accumulated chars in the buffer. After this happens,
     * the buffer should be in a cleaned state such that more characters
     * can be accumulated for the same buffer.
     */
    public final String drainTextBuffer() {
        String s = textBuffer.toString();
        textBuffer.setLength(0);
        return s;
    }

    /**
     * Called when a start tag is complete: raises the depth, reports an opening
     * stream element and clears the collected attributes.
     */
    public final void handleStreamOpen() {
        depth++;
        // Both parts come from elementName: "stream:stream" gives the prefix and the local name
        // "stream", and a name without a colon serves as both.
        String prefix = elementName;
        int colon = prefix.indexOf(':');
        if (colon > -1) {
            prefix = prefix.substring(0, colon);
        }
        String localName = elementName;
        int localColon = localName.indexOf(':');
        if (localColon > -1) {
            localName = localName.substring(localColon + 1);
        }
        XmppStreamParser xmppParser = (XmppStreamParser) this;
        // The namespace is read from the xmlns attribute declared for this element's own prefix; a
        // plain xmlns attribute is not consulted.
        if ("stream".equals(localName) && "http://etherx.jabber.org/streams".equals(attributes.get("xmlns:".concat(prefix)))) {
            xmppParser.streamPrefix = prefix;
            // Dropping the text of the opening tag and resetting depth makes each child of the
            // stream a top-level element of its own.
            depth = 0;
            rawBuffer.setLength(0);
            state = ParseState.START;
            StreamListener streamListener = xmppParser.streamListener;
            if (streamListener != null) {
                // The unmodifiable wrapper views the same map, which is cleared right after this
                // call returns, so a listener must copy what it keeps.
                streamListener.streamOpened(prefix, Collections.unmodifiableMap(attributes));
            }
        }
        // Every finished start tag clears the map, so attributes never carry over to the next
        // element.
        attributes.clear();
    }
}
