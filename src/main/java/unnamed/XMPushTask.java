/*
 * Runs one unit of push-service work in one of two modes, chosen by type. Mode 0 handles one
 * incoming PushCommand. It records traffic, normalises the channel id and reacts to server kick
 * and redirect packets. Otherwise it routes the packet to the registered session, either
 * re-encrypting it for a raw send or broadcasting it as an Intent. Any other mode hands a
 * PacketBlob array in data to the service for a batch send.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.xiaomi.push.service.XMPushService;

import java.io.UnsupportedEncodingException;
import java.util.Collection;
import java.util.Iterator;

public final class XMPushTask extends JobTask {
	/**
	 * 0 is set by the service-and-command constructor, and 1 by the int constructor. Both
	 * getJobName and execute branch on it.
	 */
	public final int type;
	public XMPushService service;
	/**
	 * Holds a PushCommand in mode 0 and a PacketBlob array in the batch mode.
	 */
	public Object data;

	@Override
	public final String getJobName() {
		switch (this.type) {
			case 0:
				return "receive a message.";
			default:
				return "batch send message.";
		}
	}

	@Override
	public final void execute() {
		switch (this.type) {
			case 0:
				ServiceManager manager = XMPushService.a(this.service);
				PushCommand packet = (PushCommand) this.data;
				manager.getClass();
				// Traffic is recorded only for channels other than "5" that have both an app id
				// and a channel id and a matching client. The size is the payload's UTF-8 byte
				// length, falling back to the default charset if UTF-8 is rejected.
				if (!"5".equals(packet.channelId)) {
					String channel = packet.appId;
					String type = packet.channelId;
					if (!TextUtils.isEmpty(channel) && !TextUtils.isEmpty(type)) {
						com.xiaomi.push.service.a client = TaskDispatcher.getInstance().findClient(type, channel);
						if (client != null) {
							XMPushService xMPushService = manager.service;
							String packageName = client.a;
							String log = packet.getPayload();
							PackageDispatcher dis = TrafficBuffer.dispatcher;
							int size = 0;

							try {
								size = log.getBytes("UTF-8").length;
							} catch (UnsupportedEncodingException ex) {
								size = log.getBytes().length;
							}
							TrafficBuffer.record(xMPushService, packageName, size, true, true, System.currentTimeMillis());
						}
					}
				}

				// An empty channel id becomes "1" in both the local copy and the packet, so the
				// later client lookups see the same value.
				String payload = packet.channelId;
				if (TextUtils.isEmpty(payload)) {
					payload = "1";
					packet.channelId = "1";
				}

				// A channel id of "0" is only logged, and processing continues.
				if (payload.equals("0")) {
					Logger2.debug("Received wrong packet with chid = 0 : ".concat(packet.getPayload()));
				}

				// An IQ packet with a "kick" extension ends processing here. With type "wait", the
				// matching client is passed to the service and unbound with code 3. Any other type
				// closes the channel through the service and removes the client from the
				// dispatcher. An IQ packet without the extension falls through to routing.
				if (packet instanceof IqPacket) {
					PacketExtension kick = packet.getExtension("kick");
					if (kick != null) {
						String type = packet.appId;
						String token = kick.getAttribute("type");
						String message = kick.getAttribute("reason");
						Logger2.debug(CancellationImpl2.concat3("kicked by server, chid=", payload, " res=").append(com.xiaomi.push.service.a.a(type)).append(" type=").append(token).append(" reason=").append(message).toString());
						if ("wait".equals(token)) {
							com.xiaomi.push.service.a client = TaskDispatcher.getInstance().findClient(payload, type);
							if (client != null) {
								manager.service.a(client);
								client.d(SessionState.unbind, 3, 0, message, token);
							}
						} else {
							manager.service.a(payload, type, 3, message, token);
							TaskDispatcher.getInstance().removeClient(payload, type);
						}

						return;
					}
				} else {
					String hosts;
					if (packet instanceof MessagePacket) {
						MessagePacket redir = (MessagePacket) packet;
						// A "redir" message always returns after this block. Its "hosts" text is
						// decoded and split on ';', then merged into the fallback list for the
						// default host.
						if ("redir".equals(redir.action)) {
							PacketExtension hh = redir.getExtension("hosts");
							if (hh == null) {
								return;
							}

							hosts = hh.text;
							if (!TextUtils.isEmpty(hosts)) {
								hosts = HostsCodec.decode(hosts);
							}

							if (!TextUtils.isEmpty(hosts)) {
								String[] list = hosts.split(";");
								NetworkMonitor monitor = NetworkMonitor.getInstance();
								String def = AbstractConfig.getDefaultHost();
								HostFallback fallback = monitor.getFallback(def, false);
								// A hosts value made only of separators splits to an empty array,
								// which leaves the fallback list and the service untouched.
								if (list.length > 0) {
									synchronized (fallback) {
										int priority = 0;

										int score;
										// The walk goes backwards so that removing by index does
										// not skip the entry that shifts down. Existing entries
										// whose host reappears in the new list are dropped.
										for (score = fallback.hosts.size() - 1; score >= 0; --score) {
											String[] hostArray = list;
											int length = list.length;

											for (int i = 0; i < length; ++i) {
												String host = hostArray[i];
												if (TextUtils.equals(((HostEntry) fallback.hosts.get(score)).host, host)) {
													fallback.hosts.remove(score);
													break;
												}
											}
										}

										Iterator hostIterator = fallback.hosts.iterator();

										HostEntry entry;
										while (hostIterator.hasNext()) {
											entry = (HostEntry) hostIterator.next();
											score = entry.priority;
											if (score > priority) {
												priority = score;
											}
										}

										// Each new host gets the priority list.length + max -
										// index, which keeps list order and places every new host
										// above the remaining ones. For example, with a remaining
										// maximum of 5 and three hosts, the priorities are 8, 7
										// and 6.
										for (score = 0; score < list.length; ++score) {
											entry = new HostEntry(list[score], list.length + priority - score);
											fallback.addHost(entry);
										}
									}

									manager.service.a(20, null);
									manager.service.a(true);
								}

								return;
							}

							return;
						}
					}
				}

				PushRouter router = manager.service.b_6();
				XMPushService xMPushService = manager.service;
				router.getClass();
				// A single registered client is used directly. Among several, the first whose b
				// equals the packet's alias or app id wins.
				Collection collection = TaskDispatcher.getInstance().getClientsCopy(packet.channelId);
				com.xiaomi.push.service.a session = null;
				if (!collection.isEmpty()) {
					Iterator iterator = collection.iterator();
					if (collection.size() == 1) {
						session = (com.xiaomi.push.service.a) iterator.next();
					} else {
						String place = packet.alias;
						String appId = packet.appId;

						while (iterator.hasNext()) {
							com.xiaomi.push.service.a client = (com.xiaomi.push.service.a) iterator.next();
							if (TextUtils.equals(place, client.b) || TextUtils.equals(appId, client.b)) {
								session = client;
								break;
							}
						}
					}
				}

				if (session == null) {
					Logger2.warn("error while notify channel closed! channel " + payload + " not registered");
					return;
				}

				// Channel "5" accepts only a MessagePacket with an "s" extension. Its description
				// is decrypted with session.i, then re-encrypted with a key derived from the
				// decoded "s" text and sent raw. A bad argument is only logged.
				if ("5".equalsIgnoreCase(payload)) {
					router.connection.getClass();
					if (packet instanceof MessagePacket) {
						MessagePacket messagePacket = (MessagePacket) packet;
						PacketExtension s = messagePacket.getExtension("s");
						if (s != null) {
							try {
								byte[] b1 = AesCodec.decrypt(session.i, messagePacket.describe());
								String text = s.text;
								String key = !TextUtils.isEmpty(text) ? HostsCodec.decode(text) : text;
								byte[] b2 = AesCodec.encrypt(b1, KeyUtils.derive(key));
								String log = packet.getPayload();
								PackageDispatcher dis = TrafficBuffer.dispatcher;
								int size = 0;

								try {
									size = log.getBytes("UTF-8").length;
								} catch (UnsupportedEncodingException ex) {
									size = log.getBytes().length;
								}
								PushSender.sendRaw(xMPushService, b2, size, null);
							} catch (IllegalArgumentException e) {
								Logger2.error(e);
							}

							return;
						}

						return;
					} else {
						Logger2.debug("not a mipush message");
						return;
					}
				} else {
					String packageName = session.a;
					String action;
					// The broadcast action depends on the packet class. A packet that is not a
					// message, IQ or presence is dropped.
					if (packet instanceof MessagePacket) {
						action = "com.xiaomi.push.new_msg";
					} else if (packet instanceof IqPacket) {
						action = "com.xiaomi.push.new_iq";
					} else {
						if (!(packet instanceof PresencePacket)) {
							Logger2.warn("unknown packet type, drop it");
							return;
						}

						action = "com.xiaomi.push.new_pres";
					}

					// The Intent is restricted to the session's package and carries the channel,
					// the packet XML and the session's j and i values.
					Intent intent = new Intent();
					intent.setAction(action);
					intent.setPackage(packageName);
					intent.putExtra("ext_chid", payload);
					intent.putExtra("ext_packet", packet.toXml());
					intent.putExtra("ext_session", session.j);
					intent.putExtra("ext_security", session.i);
					String appKey = session.h;
					String desc = session.a;
					String summary = packet.describe();
					Logger2.debug(CancellationImpl2.concat5("[Bcst] notify packet arrival. ", appKey, ",", desc, ",").append(summary).toString());
					// Only channel "3" also gets the original receive time and the broadcast time.
					if ("3".equalsIgnoreCase(payload)) {
						intent.putExtra("ext_receive_time", packet.receiveTime);
						intent.putExtra("ext_broadcast_time", System.currentTimeMillis());
					}

					PushRouter.deliver(xMPushService, intent, session);
					return;
				}
			// Every path of case 0 returns, so only the batch mode reaches this branch.
			default:
				XMPushService service = this.service;

				try {
					PacketBlob[] blobs = (PacketBlob[]) this.data;
					// Null data sends nothing. A WrappedException2 is logged and reported to the
					// service with code 10.
					if (blobs != null) {
						service.a(blobs);
					}
				} catch (WrappedException2 e) {
					Logger2.error(e);
					service.a(10, e);
				}
		}
	}

	public XMPushTask(XMPushService xMPushService, PushCommand command) {
		// The command constructor always passes 8 to JobTask. The int constructor forwards its own
		// code, and it leaves service and data unset.
		super(8);
		this.type = 0;
		this.service = xMPushService;
		this.data = command;
	}

	public XMPushTask(int pushMessageCode) {
		super(pushMessageCode);
		this.type = 1;
	}
}
