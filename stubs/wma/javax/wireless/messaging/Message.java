// Stand-in for the phone's Wireless Messaging API (JSR 120): no registry serves it.
package javax.wireless.messaging;

public interface Message
{
}
