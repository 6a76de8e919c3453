/*
 * Job that unbinds a push channel. It makes one call through the service only when the channel is
 * not already in the unbind state and a_4 returns a non-null object for the service. Afterwards it
 * always calls d on the channel with SessionState.unbind and the stored reason code, session id
 * and client id.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

public final class UnbindChannelJob extends JobTask
{
    public final XMPushService service;
    public final com.xiaomi.push.service.a channel;
    public final int reasonCode;
    public final String clientId;
    public final String sessionId;

    public UnbindChannelJob(XMPushService service, com.xiaomi.push.service.a channel, int reasonCode, String clientId, String sessionId)
    {
        super(9);
        this.service = service;
        this.channel = channel;
        this.reasonCode = reasonCode;
        this.clientId = clientId;
        this.sessionId = sessionId;
    }

    @Override
    public final String getJobName()
    {
        return "unbind the channel. " + channel.h;
    }

    @Override
    public final void execute()
    {
        if (channel.m != SessionState.unbind && XMPushService.a_4(service) != null)
        {
            XMPushService service;
            try
            {
                service = this.service;
                XMPushService.a_4(service).c(channel.h, channel.b);
            }
            catch (WrappedException ex)
            {
                Logger2.logException(ex);
                service = this.service;
                service.a(10, ex);
            }
        }

        channel.d(SessionState.unbind, reasonCode, 0, this.sessionId, this.clientId);
    }
}
