#!/bin/sh
# Starts prosody in the foreground with this directory's config: the app's XMPP server on
# loopback. Settings (and their defaults): MIAO_XMPP_HOST=127.0.0.1 MIAO_XMPP_PORT=5222
# MIAO_XMPP_DOMAIN=localhost MIAO_XMPP_DATA=/tmp/miao-prosody (logs, pid and accounts).
# The app reads the same host, port and domain from the system properties miao.xmpp.host,
# miao.xmpp.port and miao.xmpp.domain.
set -e
dir=$(cd "$(dirname "$0")" && pwd)
export MIAO_XMPP_HOST="${MIAO_XMPP_HOST:-127.0.0.1}" MIAO_XMPP_PORT="${MIAO_XMPP_PORT:-5222}"
export MIAO_XMPP_DOMAIN="${MIAO_XMPP_DOMAIN:-localhost}" MIAO_XMPP_DATA="${MIAO_XMPP_DATA:-/tmp/miao-prosody}"
mkdir -p "$MIAO_XMPP_DATA/data"
exec prosody -F --config "$dir/prosody.cfg.lua"
