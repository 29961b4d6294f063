package app.dispatch3

/** Get options decoded from the channel: a = source, b = server-timestamp behaviour (MessageHandler case 9). */
class PigeonGetOptions : L6.s_2()
