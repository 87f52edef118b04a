package app.decoding

interface StringDecoder
