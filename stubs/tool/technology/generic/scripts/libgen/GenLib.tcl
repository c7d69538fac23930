#!/usr/bin/env tclsh
# Stand-in for the library builder's script that turns a characterisation report (.dat) into the core
# library (.hlp): one add_core command per report line. Usage: GenLib.tcl <report.dat> <library.hlp>
lassign $argv datFile hlpFile
set in [open $datFile]
set out [open $hlpFile w]
foreach line [split [read $in] \n] {
    if {[llength $line] < 5} continue
    lassign $line type inputs w delay area
    puts $out "add_core [string tolower $type]_${inputs}_$w -type functional_unit -bitwidth $w -delay $delay -resource {{LUT $area}}"
}
close $in
close $out
puts "Wrote $hlpFile"
