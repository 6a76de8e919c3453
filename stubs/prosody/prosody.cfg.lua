-- Prosody (Debian's package) as the app's XMPP server for a local run: one virtual host on
-- loopback, plain (unencrypted) c2s with plain-text stored passwords, in-band registration
-- allowed. start.sh sets the MIAO_XMPP_* variables; the defaults below match its defaults.
local data = ENV_MIAO_XMPP_DATA or "/tmp/miao-prosody"

run_as_root = true
certificates = data
pidfile = data .. "/prosody.pid"
data_path = data .. "/data"
log = { info = data .. "/prosody.log"; error = data .. "/prosody.err" }

interfaces = { ENV_MIAO_XMPP_HOST or "127.0.0.1" }
c2s_ports = { tonumber(ENV_MIAO_XMPP_PORT or "5222") }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
allow_registration = true
min_seconds_between_registrations = 0
limits = {}

modules_enabled = { "roster", "saslauth", "disco", "ping", "register", "blocklist" }
modules_disabled = { "s2s" }

VirtualHost (ENV_MIAO_XMPP_DOMAIN or "localhost")
