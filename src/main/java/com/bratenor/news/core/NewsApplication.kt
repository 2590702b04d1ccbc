package com.bratenor.news.core

import app.channel.ActiveTimeApplication

/** The application named in the manifest; all start-up work is in ActiveTimeApplication. */
class NewsApplication : ActiveTimeApplication()
