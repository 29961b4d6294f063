package app.dispatch3

/** Query parameters decoded from the channel (MessageHandler case 9 and the aggregate query). */
class PigeonQueryParameters : L6.t_2()
